package com.evnerel.filepackage.ui;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Finishes the screen with RESULT_OK so the caller can refresh.
 */
class FinishExitClickListener implements DialogInterface.OnClickListener {

    final RepairTaskFinishActivity activity;

    FinishExitClickListener(RepairTaskFinishActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        activity.setResult(Activity.RESULT_OK);
        activity.finish();

    }
}
