/*
 * Handles the server's answer to a sign-in request. On success it first runs the base callback,
 * then stores the sent guid in App.guid. It then asks the owning WorkingFragment to toast a
 * clock-in or clock-out message picked by type.
 */
package com.evnerel.filepackage.ui.adapter2;

import android.content.Context;

import com.evnerel.filepackage.App;
import com.evnerel.filepackage.net.ToastCallback;

/**
 * 签到
 */
class SignInCallback extends ToastCallback<String> {
    final WorkingFragment fragment;
    final String guid;
    final int type;

    SignInCallback(WorkingFragment fragment, Context context, String guid, int type) {
        super(context);
        this.fragment = fragment;
        this.guid = guid;
        this.type = type;
    }

    @Override
    protected void onSuccess(String result, String message) {
        super.onSuccess(result, message);
        App.guid = guid;
        // Type 0 gives the clock-in text and 1 the clock-out text; any other value toasts an empty
        // string.
        String result2 = "";
        if (type == 0) {
            result2 = "上班签到成功！";
        } else if (type == 1) {
            result2 = "下班签退成功！";
        }
        fragment.showToast(result2);
    }

}
