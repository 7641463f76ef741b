/*
 * Message handler for the cruise screen that compares msg.what with the activity's taskTypeNormal
 * and taskTypeRepair values.
 */
package com.evnerel.filepackage.ui;

import android.os.Handler;
import android.os.Message;

class StartCruiseHandler extends Handler {

    private StartCruiseActivity activity;

    StartCruiseHandler(StartCruiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A taskTypeNormal message refreshes the image grid and closes progress; a taskTypeRepair
        // message shows the duplicate-image toast. The two checks are separate ifs, so equal
        // values would run both.
        if (msg.what == activity.taskTypeNormal) {
            activity.imageAdapter.notifyDataSetChanged();
            activity.progressDialog.dismiss();
        }
        if (msg.what == activity.taskTypeRepair) {
            activity.showToast("你选择的重复图片被忽略！");
        }
    }
}
