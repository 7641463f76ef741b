/*
 * Callback for a reject request. After a successful reply it marks the task detail with 1 and the
 * task with 5 in the local database, then shows the success dialog.
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;
import android.content.Context;

import com.evnerel.filepackage.dao.TaskDao2;
import com.evnerel.filepackage.dao.TaskDetailDao2;
import com.evnerel.filepackage.net.ToastCallback;

class RepairTaskRejectCallback extends ToastCallback<String> {

    private RepairTaskRejectActivity activity;
    /**
     * Progress dialog created by the caller; this class only dismisses it.
     */
    private ProgressDialog dialog;

    RepairTaskRejectCallback(RepairTaskRejectActivity activity, Context context, ProgressDialog dialog) {
        super(context);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onReply() {
        super.onReply();
        // Progress closes as soon as the reply arrives, whatever the outcome.
        dialog.dismiss();
    }

    @Override
    protected void onSuccess(String tag, String data) {
        super.onSuccess(tag, data);
        TaskDetailDao2 taskDetailDao2 = new TaskDetailDao2(activity);
        // Both updates read guids from the activity, so taskDetailGuid and task must be set before
        // the request is sent.
        taskDetailDao2.updateComplete(activity.taskDetailGuid, 1);
        TaskDao2 taskDao2 = new TaskDao2(activity);
        taskDao2.updateComplete(activity.task.getTskGuid(), 5);
        activity.showSuccessDialog();
    }
}
