/*
 * Applies a first-level repair category pick on RepairTaskAcceptActivity and resets the
 * second-level item selection.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;
import android.view.View;

import com.evnerel.filepackage.data.RMaintainCate;

import java.util.List;

/**
 * 类别选择监听
 *
 */
class MaintainCatePickListener implements DialogInterface.OnClickListener {

    final List items;

    final RepairTaskAcceptActivity activity;

    MaintainCatePickListener(RepairTaskAcceptActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RMaintainCate temp = (RMaintainCate) items.get(which);
        // selectedCateId, firstCateGuid and firstCateName all come from the same RMaintainCate at
        // index which.
        activity.selectedCateId = temp.getMcAutoId();
        activity.typeView.setText(temp.getMcCateName());
        activity.firstCateGuid = temp.getMcGuid();
        activity.firstCateName = temp.getMcCateName();

        // 重置维修内容
        activity.detailView.setText("");
        activity.detailView.setHint("请选择维修内容");
        activity.secondCateGuid = "";
        activity.secondCateName = "";
        activity.container.setVisibility(View.GONE);
    }

}
