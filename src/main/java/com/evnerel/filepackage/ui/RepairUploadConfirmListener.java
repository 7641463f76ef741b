package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

/**
 * Confirmation button handler that submits the activity's repairs list, read at the moment of the
 * click, through submitRepairs.
 */
class RepairUploadConfirmListener implements DialogInterface.OnClickListener{

    private RepairUploadActivity activity;

    RepairUploadConfirmListener(RepairUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.submitRepairs(activity.repairs);
    }
}
