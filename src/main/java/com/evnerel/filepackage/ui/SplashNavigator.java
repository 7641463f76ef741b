/*
 * Splash-screen task that picks the next screen from the stored user token: MainActivity when a
 * token is present, LoginActivity otherwise. It then finishes the splash screen.
 */
package com.evnerel.filepackage.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.evnerel.filepackage.util.PreferenceStore;

class SplashNavigator implements Runnable {

    private SplashActivity activity;

    SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String token = PreferenceStore.getUserString("userToken");
        // TextUtils.isEmpty treats both null and an empty string as no token.
        if (!TextUtils.isEmpty(token)) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
        activity.finish();
    }
}
