package com.evnerel.filepackage.ui;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the reject screen with RESULT_OK so that the screen that started it receives a success
 * result. The button index is ignored.
 */
class RepairTaskRejectCloseListener implements DialogInterface.OnClickListener {

    private RepairTaskRejectActivity activity;

    RepairTaskRejectCloseListener(RepairTaskRejectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
