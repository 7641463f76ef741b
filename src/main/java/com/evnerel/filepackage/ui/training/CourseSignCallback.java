/*
 * Ends a course sign-in request: onReply closes the progress dialog the caller opened, and on
 * success a confirmation toast is shown and the training list is reloaded through
 * MyTrainingActivity.onRefresh.
 */
package com.evnerel.filepackage.ui.training;

import android.app.ProgressDialog;
import android.content.Context;

import com.evnerel.filepackage.net.ToastCallback;

/**
 * 培训签到回调: reloads the list so the course shows as signed.
 */
class CourseSignCallback extends ToastCallback<String> {
    final MyTrainingActivity activity;
    final ProgressDialog dialog;

    CourseSignCallback(MyTrainingActivity activity, Context context, ProgressDialog dialog) {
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
    protected void onSuccess(String requestId, String content) {
        super.onSuccess(requestId, content);
        activity.showToast("签到成功");
        activity.onRefresh();
    }
}
