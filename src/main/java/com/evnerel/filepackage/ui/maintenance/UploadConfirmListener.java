/*
 * Dialog button handler whose only action is the activity's deleteSelected. The button index is
 * not checked, so any button bound to it runs the delete.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.content.DialogInterface;

class UploadConfirmListener implements DialogInterface.OnClickListener {
    final MaintenanceUploadActivity activity;

    UploadConfirmListener(MaintenanceUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.deleteSelected();
    }
}
