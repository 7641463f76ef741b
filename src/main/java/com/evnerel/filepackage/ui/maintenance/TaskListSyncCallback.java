/*
 * Handles the task-list sync reply for MyMaintenanceTaskListActivity. An error or a failure closes
 * the activity's progress dialog. A success hands the data to TaskListSyncTask, which saves it and
 * closes the dialog when done. It also records the current time, formatted with the activity's
 * dateFormat, as the last update time.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.content.Context;

import com.evnerel.filepackage.util.PreferenceStore;
import com.evnerel.filepackage.net.ToastCallback;

import java.util.Date;

class TaskListSyncCallback extends ToastCallback<String> {

    final MyMaintenanceTaskListActivity taskListActivity;

    TaskListSyncCallback(MyMaintenanceTaskListActivity taskListActivity, Context context) {
        super(context);
        this.taskListActivity = taskListActivity;
    }

    @Override
    protected void showError(int stateCode, String message) {
        super.showError(stateCode, message);
        taskListActivity.progressDialog.dismiss();
    }

    @Override
    protected void onFailure(String url, String error) {
        super.onFailure(url, error);
        taskListActivity.progressDialog.dismiss();
    }

    @Override
    protected void onSuccess(String msg, String data) {
        super.onSuccess(msg, data);
        TaskListSyncTask syncTask = new TaskListSyncTask(taskListActivity, taskListActivity, "");
        syncTask.execute(data);
        // The time is stored as soon as the save task starts, before the save has finished.
        PreferenceStore.putUserString("maintenanceUpdateTime", taskListActivity.dateFormat.format(new Date()));
    }
}
