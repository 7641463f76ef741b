/*
 * Handles the reply to a feedback submission by reusing the activity's shared
 * problemDialogBuilder. The close button it adds is a FeedBackFinishListener, which reaches the
 * activity through this callback.
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;
import android.content.Context;

import com.experience.filepackage.R;
import com.evnerel.filepackage.net.ToastCallback;

/**
 * Hides the progress dialog when the reply arrives, then thanks the user and offers to
 * close the screen.
 */
class FeedBackCallback extends ToastCallback<String> {

    private ProgressDialog dialog;
    /**
     * Package-visible so that FeedBackFinishListener can finish the activity through it.
     */
    final FeedBackActivity activity;

    FeedBackCallback(FeedBackActivity activity, Context context, ProgressDialog dialog) {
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
        // The builder belongs to the activity, so each successful reply overwrites its message and
        // positive button.
        activity.problemDialogBuilder.setMessage("您反馈的内容我们已收到，感谢您的一直支持！");
        activity.problemDialogBuilder.setPositiveButton(R.string.sure, new FeedBackFinishListener(this));
        activity.problemDialogBuilder.create().show();
    }
}
