/*
 * Turns the reply to a push-detail request into a TaskDetailRsp and hands it to the detail screen
 * for display.
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;
import android.content.Context;

import com.evnerel.filepackage.data.TaskDetailRsp;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

/**
 * Loads a pushed task's detail. The progress dialog is dismissed in onReply, before success or
 * failure is known.
 */
class PushDetailLoadCallback extends ToastCallback<String> {

    /**
     * The detail screen that receives the parsed response.
     */
    private RepairTaskPushDetailActivity activity;
    /**
     * Progress dialog created by the caller; this class only dismisses it.
     */
    private ProgressDialog dialog;

    PushDetailLoadCallback(RepairTaskPushDetailActivity activity, Context context, ProgressDialog dialog) {
        super(context);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onReply() {
        super.onReply();
        dialog.dismiss();
    }

    @Override
    protected void onSuccess(String tag, String data) {
        super.onSuccess(tag, data);
        // A new mapper is built on each success, and its result is passed to showTaskDetail as it
        // is.
        JsonMapper<TaskDetailRsp> mapper = new JsonMapper<>(TaskDetailRsp.class);
        TaskDetailRsp rsp = mapper.fromJson(data);
        activity.showTaskDetail(rsp);
    }
}
