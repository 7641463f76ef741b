/*
 * Handles a choice in the system filter dialog. It puts the chosen option's text on systemButton
 * and reruns filterTasks; which indexes options, so the array must match the list shown in the
 * dialog.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.content.DialogInterface;

class PickerOneListener implements DialogInterface.OnClickListener {

    final MyMaintenanceTaskListActivity taskListActivity;
    final String[] options;

    PickerOneListener(MyMaintenanceTaskListActivity taskListActivity, String[] options) {
        this.taskListActivity = taskListActivity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        taskListActivity.systemButton.setText(options[which]);
        taskListActivity.filterTasks();
    }
}
