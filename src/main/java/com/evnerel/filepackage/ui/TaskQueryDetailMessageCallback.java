/*
 * Handles the reply to a request from the task detail screen. The progress dialog closes on any
 * reply. On success the reply text goes to deleteLocalDetail(), the same step
 * TaskQueryUploadCallback takes after an upload succeeds.
 */
package com.evnerel.filepackage.ui;

import android.content.Context;

import com.evnerel.filepackage.net.ToastCallback;

class TaskQueryDetailMessageCallback extends ToastCallback<String> {
    final TaskQueryDetailActivity activity;

    TaskQueryDetailMessageCallback(TaskQueryDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onReply() {
        super.onReply();
        // The progress dialog closes as soon as the reply arrives.
        activity.progressDialog.dismiss();
    }

    @Override
    protected void onSuccess(String errorCode, String msg) {
        super.onSuccess(errorCode, msg);
        activity.deleteLocalDetail(msg);
    }
}
