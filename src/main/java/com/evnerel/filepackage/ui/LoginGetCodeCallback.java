/*
 * Handles the reply to a verification-code request. The progress dialog closes on any reply. On
 * success the activity shows a confirmation toast and starts its countdown timer, which keeps the
 * get-code button disabled until the countdown finishes.
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;
import android.content.Context;

import com.experience.filepackage.R;
import com.evnerel.filepackage.net.ToastCallback;

class LoginGetCodeCallback extends ToastCallback<String> {
    final LoginActivity activity;
    final ProgressDialog dialog;

    LoginGetCodeCallback(LoginActivity activity, Context context, ProgressDialog dialog) {
        super(context);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onReply() {
        super.onReply();
        // The dialog closes as soon as the reply arrives.
        dialog.dismiss();
    }

    @Override
    protected void onSuccess(String errorCode, String msg) {
        super.onSuccess(errorCode, msg);
        activity.showToast(activity.getString(R.string.get_code_success));
        activity.countDownTimer.start();
    }
}
