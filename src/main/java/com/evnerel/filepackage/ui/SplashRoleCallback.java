/*
 * Stores the user's repair role from the outcome of a request: userRepairRole becomes 1 on success
 * and 0 on failure.
 */
package com.evnerel.filepackage.ui;

import android.content.Context;

import com.evnerel.filepackage.net.ToastCallback;
import com.evnerel.filepackage.util.PreferenceStore;

class SplashRoleCallback extends ToastCallback<String> {

    private SplashActivity activity;

    SplashRoleCallback(SplashActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String tag, String data) {
        super.onSuccess(tag, data);
        PreferenceStore.putUserString("userRepairRole", "1");
    }

    @Override
    protected void onFailure(String tag, String message) {
        PreferenceStore.putUserString("userRepairRole", "0");
    }
}
