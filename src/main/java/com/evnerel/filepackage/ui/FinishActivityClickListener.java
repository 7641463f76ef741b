package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

/**
 * Closes the activity from a dialog button. No result code is set here.
 */
class FinishActivityClickListener implements DialogInterface.OnClickListener {

    final RepairTaskAddActivity activity;

    FinishActivityClickListener(RepairTaskAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        activity.finish();
    }
}
