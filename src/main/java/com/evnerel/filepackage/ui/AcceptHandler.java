/*
 * Main-thread handler for RepairTaskAcceptActivity's image import: a stepOne message refreshes the
 * image grid and closes the progress dialog, and a stepTwo message shows the duplicate-image
 * toast.
 */
package com.evnerel.filepackage.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 受理处理的Handler
 *
 */
class AcceptHandler extends Handler {

    final RepairTaskAcceptActivity activity;

    AcceptHandler(RepairTaskAcceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == activity.stepOne) {
            activity.imageAdapter.notifyDataSetChanged();
            activity.progressDialog.dismiss();
        }
        // Two separate checks, so both actions would run if stepOne and stepTwo held the same
        // value.
        if (message.what == activity.stepTwo) {
            activity.showToast("你选择的重复图片被忽略！");
        }
    }

}
