package com.evnerel.filepackage.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Receives the signals from CancelImageImportRunnable. Message codes are the activity's own
 * fields, compared by value.
 */
class RepairCancelHandler extends Handler {

    final RepairTaskCancelActivity activity;

    RepairCancelHandler(RepairTaskCancelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The end-of-batch signal refreshes the image grid and closes the progress dialog.
        if (msg.what == activity.defaultSatisfaction) {
            activity.imageAdapter.notifyDataSetChanged();
            activity.progressDialog.dismiss();
        }
        // Sent once per skipped duplicate image.
        if (msg.what == activity.lowSatisfaction) {
            activity.showToast("你选择的重复图片被忽略！");
        }
    }
}
