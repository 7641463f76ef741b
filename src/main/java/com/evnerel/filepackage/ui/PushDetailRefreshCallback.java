/*
 * Callback for a request made from the push-detail screen. Progress closes in onReply whatever the
 * outcome, and showSuccessDialog runs only on success.
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;
import android.content.Context;

import com.evnerel.filepackage.net.ToastCallback;

class PushDetailRefreshCallback extends ToastCallback<String> {

    private RepairTaskPushDetailActivity activity;
    /**
     * Progress dialog supplied by the caller; dismissed on any reply.
     */
    private ProgressDialog dialog;

    PushDetailRefreshCallback(RepairTaskPushDetailActivity activity, Context context, ProgressDialog dialog) {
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
        activity.showSuccessDialog();
    }
}
