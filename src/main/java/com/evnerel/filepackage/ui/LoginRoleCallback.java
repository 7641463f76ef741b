/*
 * Records the result of the phone-role request as the user string userRepairRole: "1" when
 * onSuccess runs and "0" when onFailure runs, so a later reader finds one of these two values.
 */
package com.evnerel.filepackage.ui;

import android.content.Context;

import com.evnerel.filepackage.util.PreferenceStore;
import com.evnerel.filepackage.net.ToastCallback;

class LoginRoleCallback extends ToastCallback<String> {
    final LoginActivity activity;

    LoginRoleCallback(LoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String errorCode, String msg) {
        super.onSuccess(errorCode, msg);
        PreferenceStore.putUserString("userRepairRole", "1");
    }

    @Override
    protected void onFailure(String errorCode, String msg) {
        super.onFailure(errorCode, msg);
        PreferenceStore.putUserString("userRepairRole", "0");
    }
}
