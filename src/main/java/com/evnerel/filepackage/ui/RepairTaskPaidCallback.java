/*
 * On a successful paid-task reply, marks the task detail with 1 and the task with 5 in the local
 * database, then shows the screen's success dialog.
 */
package com.evnerel.filepackage.ui;

import android.content.Context;

import com.evnerel.filepackage.dao.TaskDao2;
import com.evnerel.filepackage.dao.TaskDetailDao2;
import com.evnerel.filepackage.net.ToastCallback;

class RepairTaskPaidCallback extends ToastCallback<String> {

    private RepairTaskPaidActivity activity;

    RepairTaskPaidCallback(RepairTaskPaidActivity activity, Context context){
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String tag, String data) {
        super.onSuccess(tag, data);
        TaskDetailDao2 taskDetailDao2 = new TaskDetailDao2(activity);
        // The local writes happen only after the server reports success, so a failed request
        // leaves the stored state unchanged.
        taskDetailDao2.updateComplete(activity.taskDetailGuid, 1);
        TaskDao2 taskDao2 = new TaskDao2(activity);
        taskDao2.updateComplete(activity.task.getTskGuid(), 5);
        activity.showSuccessDialog();
    }
}
