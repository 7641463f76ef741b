/*
 * Dialog button handler that saves the task on the detail activity. It forwards the refresh flag
 * that was fixed when the listener was built.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

class TaskQueryConfirmListener implements DialogInterface.OnClickListener {
    final TaskQueryDetailActivity activity;
    /**
     * Chosen at construction and passed unchanged to saveTask() on each click.
     */
    final boolean refresh;

    TaskQueryConfirmListener(TaskQueryDetailActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.saveTask(refresh);
    }
}
