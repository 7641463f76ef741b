/*
 * Dialog choice handler for the system filter. The chosen index picks a label from names for
 * systemButton, and queryLocal then reruns the local query. An index outside names throws.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.content.DialogInterface;

class FirstFilterListener implements DialogInterface.OnClickListener {
    final String[] names;
    final MaintenanceTaskListActivity activity;

    FirstFilterListener(MaintenanceTaskListActivity activity, String[] names) {
        this.activity = activity;
        this.names = names;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.systemButton.setText(names[i]);
        // 重新查询
        activity.queryLocal();
    }
}
