/*
 * Main-thread handler for RepairTaskAddActivity's image work: the internalRepairType code
 * refreshes the images and closes the progress dialog, and customerRepairType shows the
 * duplicate-image toast.
 */
package com.evnerel.filepackage.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 添加维修界面的图片处理Handler
 */
class AddHandler extends Handler {

    final RepairTaskAddActivity activity;

    AddHandler(RepairTaskAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == activity.internalRepairType) {
            activity.imageAdapter.notifyDataSetChanged();
            activity.progressDialog.dismiss();
        }
        // Both checks run, so the two codes must differ for a message to trigger only one action.
        if (message.what == activity.customerRepairType) {
            activity.showToast("你选择的重复图片被忽略！");
        }
    }

}
