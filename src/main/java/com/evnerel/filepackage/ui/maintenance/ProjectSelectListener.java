/*
 * Dialog choice handler that sets the area from the chosen TlProperty, putting its name in
 * areaView and its guid in areaGuid. Because the area has changed, the project name, projectGuid
 * and the project hint are reset, so an earlier project choice does not carry over.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.content.DialogInterface;

import com.experience.filepackage.R;
import com.evnerel.filepackage.data.TlProperty;

import java.util.List;

class ProjectSelectListener implements DialogInterface.OnClickListener {
    final List properties;
    final MaintenanceQueryActivity activity;

    ProjectSelectListener(MaintenanceQueryActivity activity, List properties) {
        this.activity = activity;
        this.properties = properties;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.areaGuid = "";
        TlProperty property = (TlProperty) properties.get(i);
        activity.areaView.setText(property.getPtyName());
        activity.areaGuid = property.getPtyGuid();
        // 清空小区名称
        activity.projectView.setText("");
        activity.projectGuid = "";
        activity.projectView.setHint(activity.getResources().getString(R.string.hint_verfi_project));
    }
}
