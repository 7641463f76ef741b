/*
 * Applies a project pick on RepairTaskAddActivity by storing the TlProperty guid in projectGuid,
 * showing the matching label and clearing the building field.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

import com.evnerel.filepackage.data.TlProperty;

import java.util.List;

/**
 * 选择项目
 *
 */
class AddProjectPickListener implements DialogInterface.OnClickListener {

    final List items;

    final String[] names;

    final RepairTaskAddActivity activity;

    AddProjectPickListener(RepairTaskAddActivity activity, List items, String[] names) {
        this.activity = activity;
        this.items = items;
        this.names = names;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // items and names are read with the same index, so both must list projects in the same
        // order.
        TlProperty property = (TlProperty) items.get(which);
        // 进行设置
        activity.projectGuid = property.getPtyGuid();
        activity.projectView.setText(names[which]);
        // Clearing the building means a new building has to be picked after the project changes.
        activity.buildingView.setText("");
    }

}
