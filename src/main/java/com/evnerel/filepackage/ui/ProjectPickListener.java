/*
 * Applies an area pick on RepairQueryActivity. It stores the TlProperty guid as parentDepGuid,
 * shows the area name and clears the project choice, putting the project hint back.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

import com.experience.filepackage.R;
import com.evnerel.filepackage.data.TlProperty;

import java.util.List;

/**
 * 区域选择监听
 *
 */
class ProjectPickListener implements DialogInterface.OnClickListener {

    final List items;

    final RepairQueryActivity activity;

    ProjectPickListener(RepairQueryActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.parentDepGuid = "";
        TlProperty property = (TlProperty) items.get(which);
        activity.areaView.setText(property.getPtyName());
        activity.parentDepGuid = property.getPtyGuid();
        // Text, guid and hint are reset together, so the shown project and the stored query value
        // agree after the area changes.
        activity.projectView.setText("");
        activity.projectGuid = "";
        activity.projectView.setHint(activity.getResources().getString(R.string.hint_verfi_project));
    }

}
