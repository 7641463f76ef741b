/*
 * Handles a pick in the repair category dialog on RepairTaskAddActivity by showing the chosen
 * RMaintainCate name and storing its auto id in caseType.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

import com.evnerel.filepackage.data.RMaintainCate;

import java.util.List;

/**
 * 添加维修类别选择监听
 *
 */
class AddCatePickListener implements DialogInterface.OnClickListener {

    final List items;

    final RepairTaskAddActivity activity;

    AddCatePickListener(RepairTaskAddActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // i is the dialog row index, so items must hold RMaintainCate objects in the same order as
        // the labels shown.
        RMaintainCate temp = (RMaintainCate) items.get(i);
        activity.repairTypeView.setText(temp.getMcCateName());
        activity.caseType = temp.getMcAutoId();
    }

}
