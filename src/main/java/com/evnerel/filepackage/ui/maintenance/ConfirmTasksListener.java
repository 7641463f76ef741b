/*
 * Dialog button handler that passes the task list given at construction to the activity's
 * submitReceive. The button index is ignored, so any button wired to it submits.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.content.DialogInterface;

import java.util.List;

class ConfirmTasksListener implements DialogInterface.OnClickListener {
    final List tasks;
    final MaintenanceTaskListActivity activity;

    ConfirmTasksListener(MaintenanceTaskListActivity activity, List tasks) {
        this.activity = activity;
        this.tasks = tasks;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.submitReceive(tasks);
    }
}
