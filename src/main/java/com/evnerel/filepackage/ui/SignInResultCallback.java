/*
 * After a successful sign-in or sign-out request, copies scannedGuid into App.signPtyGuid and
 * shows a message that cannot be cancelled. Pressing OK reloads the on-job list through
 * SignInResultOkListener.
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.evnerel.filepackage.App;
import com.evnerel.filepackage.net.ToastCallback;

class SignInResultCallback extends ToastCallback<String> {

    /**
     * Package-visible so that SignInResultOkListener can reach the activity.
     */
    final SignInActivity activity;
    private ProgressDialog dialog;
    private int type;

    SignInResultCallback(SignInActivity activity, Context context, int type, ProgressDialog dialog) {
        super(context);
        this.activity = activity;
        this.type = type;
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
        String content = "";
        App.signPtyGuid = SignInActivity.scannedGuid;
        // type 0 gives the sign-in text and 1 the sign-out text. Any other value leaves the
        // message empty.
        if (type == 0) {
            content = "上班签到成功！";
        } else if (type == 1) {
            content = "下班签退成功！";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(content);
        builder.setNegativeButton("确定", new SignInResultOkListener(this));
        // Because the dialog cannot be cancelled, the button is the only way out, and pressing it
        // triggers the reload.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
