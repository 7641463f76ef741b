package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

/**
 * Negative-button handler. It only closes the dialog and leaves the activity and its entered data
 * as they are.
 */
class CancelClickListener implements DialogInterface.OnClickListener {

    final RepairTaskAddActivity activity;

    CancelClickListener(RepairTaskAddActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }
}
