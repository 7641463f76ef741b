package com.evnerel.filepackage.ui;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Finishes the cancel screen with RESULT_OK so the caller can react to the completed cancel.
 */
class CancelExitClickListener implements DialogInterface.OnClickListener {

    final RepairTaskCancelActivity activity;

    CancelExitClickListener(RepairTaskCancelActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        activity.setResult(Activity.RESULT_OK);
        activity.finish();

    }
}
