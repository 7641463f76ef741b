/*
 * Drives the get-code button during a countdown: each tick disables it and shows the whole seconds
 * left, and when the countdown finishes the original label returns and the button is enabled
 * again.
 */
package com.evnerel.filepackage.ui;

import android.os.CountDownTimer;

import com.experience.filepackage.R;

//重写倒计时类
class LoginCountdownTimer extends CountDownTimer {

    final LoginActivity activity;

    LoginCountdownTimer(LoginActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.getCodeButton.setText(activity.getString(R.string.get_code));
        activity.getCodeButton.setEnabled(true);
    }

    @Override
    public void onTick(long l) {
        //设置倒计时时间
        activity.getCodeButton.setEnabled(false);
        // Integer division truncates, so 59500 ms left shows as "59s".
        activity.getCodeButton.setText(l / 1000 + "s");

    }
}
