/*
 * Applies a project pick on RepairQueryActivity by storing the TlProperty guid in projectGuid and
 * showing its name.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

import com.evnerel.filepackage.data.TlProperty;

import java.util.List;

/**
 * 物业选择监听
 *
 */
class PropertyPickListener implements DialogInterface.OnClickListener {

    final List items;

    final RepairQueryActivity activity;

    PropertyPickListener(RepairQueryActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // i is the dialog row index, so items must hold TlProperty objects in the order shown.
        TlProperty property = (TlProperty) items.get(i);
        activity.projectGuid = property.getPtyGuid();
        activity.projectView.setText(property.getPtyName());
    }

}
