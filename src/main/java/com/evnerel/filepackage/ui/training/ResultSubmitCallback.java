/*
 * Handles the reply to an exam submission: onReply closes the progress dialog shown during the
 * submit, and a successful body is parsed as ExamResultDataList and shown through
 * StartExamActivity.showResultDialog.
 */
package com.evnerel.filepackage.ui.training;

import android.app.ProgressDialog;
import android.content.Context;

import com.evnerel.filepackage.data.ExamResultDataList;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

/**
 * 交卷回调: stops the exam clock and shows the score.
 */
class ResultSubmitCallback extends ToastCallback<String> {
    final StartExamActivity activity;
    final ProgressDialog dialog;

    ResultSubmitCallback(StartExamActivity activity, Context context, ProgressDialog dialog) {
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
        // The exam timer is cancelled before the score appears, so it stops counting down behind
        // the result dialog.
        activity.cancelTimer();
        activity.showResultDialog(new JsonMapper<ExamResultDataList>(ExamResultDataList.class).fromJson(content));
    }
}
