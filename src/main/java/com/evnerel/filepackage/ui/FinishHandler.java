package com.evnerel.filepackage.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Receives the signals from FinishImageImportRunnable.
 */
class FinishHandler extends Handler {

    final RepairTaskFinishActivity activity;

    FinishHandler(RepairTaskFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The end-of-batch signal refreshes the grid and closes the static loading dialog shared
        // through RepairTaskFinishActivity.
        if (msg.what == activity.initialAutoId) {
            activity.imageGridAdapter.notifyDataSetChanged();
            if (RepairTaskFinishActivity.loadingDialog != null) RepairTaskFinishActivity.loadingDialog.dismiss();
        }
        // Sent once per skipped duplicate.
        if (msg.what == activity.defaultFileType) {
            activity.showToast("你选择的重复图片被忽略！");
        }
    }
}
