/*
 * Dismisses the given progress dialog when a reply arrives. On success, it hands the reply JSON to
 * a PropertyLoadTask, which stores the properties while a "saving data" progress message is shown.
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;
import android.content.Context;

import com.evnerel.filepackage.net.ToastCallback;

class SaveProgressCallback extends ToastCallback<String> {
    final StartCruiseActivity activity;
    final ProgressDialog progressDialog;

    SaveProgressCallback(StartCruiseActivity activity, Context context, ProgressDialog progressDialog) {
        super(context);
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onReply() {
        super.onReply();
        progressDialog.dismiss();
    }

    @Override
    protected void onSuccess(String msg, String json) {
        super.onSuccess(msg, json);
        PropertyLoadTask loadTask = new PropertyLoadTask(activity, activity, "数据保存中，请稍等...");
        loadTask.execute(json);
    }
}
