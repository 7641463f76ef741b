/*
 * Handles the server reply to a login request. The waiting dialog closes on any reply. On success
 * the reply is parsed into LoginData, the stored user info is replaced with it, and the activity
 * is asked for the phone role and then the base info.
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;
import android.content.Context;

import com.evnerel.filepackage.data.LoginData;
import com.evnerel.filepackage.util.PreferenceStore;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

//登陆验证
class LoginCallback extends ToastCallback<String> {
    final LoginActivity activity;
    final ProgressDialog dialog;

    LoginCallback(LoginActivity activity, Context context, ProgressDialog dialog) {
        super(context);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onReply() {
        super.onReply();
        // The login dialog closes when the reply arrives.
        dialog.dismiss();
    }

    @Override
    protected void onSuccess(String errorCode, String msg) {
        super.onSuccess(errorCode, msg);

        //存储基本信息到首选项
        JsonMapper<LoginData> jsonMapper = new JsonMapper<LoginData>(LoginData.class);
        LoginData data = jsonMapper.fromJson(msg);
        //清除上次登录缓存的信息
        PreferenceStore.clearUserInfo();
        PreferenceStore.saveUserInfo(data);
        // Both activity calls come after saveUserInfo(), so the new user info is already stored
        // before either request starts.
        activity.requestPhoneRole();
        activity.fetchBaseInfo();
    }
}
