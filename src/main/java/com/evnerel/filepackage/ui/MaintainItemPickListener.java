/*
 * Applies a second-level repair item pick on RepairTaskAcceptActivity by storing its guid and name
 * and showing the completion time panel.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;
import android.view.View;

import com.evnerel.filepackage.data.RMaintainCate;

import java.util.List;

/**
 * 子项选择监听
 *
 */
class MaintainItemPickListener implements DialogInterface.OnClickListener {

    final List items;

    final RepairTaskAcceptActivity activity;

    MaintainItemPickListener(RepairTaskAcceptActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which must index items in the order the dialog listed them.
        RMaintainCate temp = (RMaintainCate) items.get(which);
        activity.detailView.setText(temp.getMcCateName());
        activity.secondCateGuid = temp.getMcGuid();
        activity.secondCateName = temp.getMcCateName();
        // 显示完成时间
        activity.container.setVisibility(View.VISIBLE);
        // 将标准完成时间初始化为当前维修项目的维修时长
        activity.standTime = temp.getMcFinishHour();
        activity.timeView.setText(activity.standTime + "分钟");
    }

}
