package com.evnerel.filepackage.ui;

import android.view.View;

/**
 * View click handler that starts the upload screen's submit flow.
 */
class RepairUploadClickListener implements View.OnClickListener{

    private RepairUploadActivity activity;

    RepairUploadClickListener(RepairUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
