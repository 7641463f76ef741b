/*
 * Handles a choice in the room filter dialog. It puts the chosen option's text on roomButton and
 * reruns filterTasks; which indexes options, so the array must match the dialog's list.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.content.DialogInterface;

class PickerTwoListener implements DialogInterface.OnClickListener {

    final MyMaintenanceTaskListActivity taskListActivity;
    final String[] options;

    PickerTwoListener(MyMaintenanceTaskListActivity taskListActivity, String[] options) {
        this.taskListActivity = taskListActivity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        taskListActivity.roomButton.setText(options[which]);
        taskListActivity.filterTasks();
    }
}
