/*
 * Dialog choice handler that shows the chosen status option and derives statusCode from it. "已完成"
 * gives "1", "未完成" gives "-1", and any other option leaves statusCode reset to an empty string.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.content.DialogInterface;

class StatusSelectListener implements DialogInterface.OnClickListener {
    final MaintenanceQueryActivity activity;

    StatusSelectListener(MaintenanceQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.statusCode = "";
        String selected = activity.statusOptions[which];
        activity.statusView.setText(selected);

        if ("已完成".equals(selected)) {
            activity.statusCode = "1";
        } else if ("未完成".equals(selected)) {
            activity.statusCode = "-1";
        }
    }
}
