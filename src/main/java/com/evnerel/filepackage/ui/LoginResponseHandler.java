/*
 * Reacts to the login request. Once a reply arrives, the progress dialog is closed and phone
 * permission is requested. A successful reply's raw JSON goes to SaveBaseDataTask for storing,
 * with the LoginActivity serving as both the target activity and the progress context.
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;
import android.content.Context;

import com.evnerel.filepackage.net.ToastCallback;

class LoginResponseHandler extends ToastCallback<String> {

    final LoginActivity activity;
    final ProgressDialog progressDialog;

    LoginResponseHandler(LoginActivity activity, Context context, ProgressDialog progressDialog) {
        super(context);
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onReply() {
        super.onReply();
        //关闭加载框
        progressDialog.dismiss();
        //申请权限
        activity.requestPhoneRole();
    }

    @Override
    protected void onSuccess(String url, String json) {
        super.onSuccess(url, json);
        //保存数据
        new SaveBaseDataTask(activity, activity, "保存数据中...").execute(json);
    }
}
