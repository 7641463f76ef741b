/*
 * Applies an area pick on RepairTaskAddActivity by storing the TlProperty name and guid, then
 * resetting the project choice.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

import com.evnerel.filepackage.data.TlProperty;

import java.util.List;

/**
 * 选择区域
 *
 */
class AddPropertyPickListener implements DialogInterface.OnClickListener {

    final List items;

    final RepairTaskAddActivity activity;

    AddPropertyPickListener(RepairTaskAddActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        TlProperty property = (TlProperty) items.get(which);
        // 进行设置
        activity.areaView.setText(property.getPtyName());
        activity.areaGuid = property.getPtyGuid();

        // 设置项目
        activity.projectGuid = "";
        activity.projectView.setText("");
    }

}
