package com.evnerel.filepackage.ui;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the paid-task screen with RESULT_OK so that the screen that started it receives a success
 * result.
 */
class RepairTaskPaidCloseListener implements DialogInterface.OnClickListener {

    private RepairTaskPaidActivity activity;

    RepairTaskPaidCloseListener(RepairTaskPaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
