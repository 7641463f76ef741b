/*
 * Dialog button handler for the saved-task prompt. It returns RESULT_OK to the caller and finishes
 * the detail activity the save task was built with.
 */
package com.evnerel.filepackage.ui;

import android.app.Activity;
import android.content.DialogInterface;

class TaskQuerySaveExitListener implements DialogInterface.OnClickListener {
    final TaskQuerySaveTask task;

    TaskQuerySaveExitListener(TaskQuerySaveTask saveTask) {
        this.task = saveTask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        task.detailActivity.setResult(Activity.RESULT_OK);
        task.detailActivity.finish();
    }
}
