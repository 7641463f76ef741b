/*
 * Callback for an upload request. Every reply posts an upload message to the activity, and the
 * data of a successful reply goes to handleUploadResult.
 */
package com.evnerel.filepackage.ui;

import android.content.Context;

import com.evnerel.filepackage.net.ToastCallback;

class RepairUploadCallback extends ToastCallback<String> {

    private RepairUploadActivity activity;

    RepairUploadCallback(RepairUploadActivity activity, Context context){
        super(context);
        this.activity = activity;
    }

    @Override
    public void onReply() {
        super.onReply();
        // This runs for failed replies as well, unlike handleUploadResult.
        activity.postUploadMessage();
    }

    @Override
    protected void onSuccess(String tag, String data) {
        super.onSuccess(tag, data);
        activity.handleUploadResult(data);
    }
}
