/*
 * Dialog choice handler that stores the chosen TlProperty as the project, with its guid in
 * projectGuid and its name in projectView. The index must lie within properties, or get throws.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.content.DialogInterface;

import com.evnerel.filepackage.data.TlProperty;

import java.util.List;

class PropertySelectListener implements DialogInterface.OnClickListener {
    final List properties;
    final MaintenanceQueryActivity activity;

    PropertySelectListener(MaintenanceQueryActivity activity, List properties) {
        this.activity = activity;
        this.properties = properties;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        TlProperty property = (TlProperty) properties.get(i);
        activity.projectGuid = property.getPtyGuid();
        activity.projectView.setText(property.getPtyName());
    }
}
