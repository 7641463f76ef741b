package com.evnerel.filepackage.ui;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dialog button handler that sets RESULT_OK on the SubmitTask's finishActivity and then finishes
 * it, so its caller receives a completed result.
 */
class RepairTaskFinishListener implements DialogInterface.OnClickListener{

    private SubmitTask task;

    RepairTaskFinishListener(SubmitTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.finishActivity.setResult(Activity.RESULT_OK);
        task.finishActivity.finish();
    }
}
