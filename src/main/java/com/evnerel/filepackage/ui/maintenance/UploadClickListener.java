/*
 * Click handler that starts the upload through the activity's upload method; the clicked view is
 * not used.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.view.View;

class UploadClickListener implements View.OnClickListener {
    final MaintenanceUploadActivity activity;

    UploadClickListener(MaintenanceUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.upload();
    }
}
