/*
 * Counts finished uploads. Each message with what 1001 adds one to submitCount, and when the count
 * equals selectedCount the shared static progress dialog is closed and the list is reloaded.
 */
package com.evnerel.filepackage.ui;

import android.os.Handler;
import android.os.Message;

class RepairUploadHandler extends Handler {

    private RepairUploadActivity activity;

    RepairUploadHandler(RepairUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1001:
                // Once every upload has reported back, close the progress and reload
                activity.submitCount++;
                // The check is equality, so it fires only on the message that reaches the total.
                // For example, with selectedCount 3 it fires on the third message only.
                if (activity.submitCount == activity.selectedCount) {
                    // loadRepairs runs only when the static dialog exists.
                    if (RepairUploadActivity.progressDialog != null) {
                        RepairUploadActivity.progressDialog.dismiss();
                        activity.loadRepairs();
                    }
                }
                break;
            default:
                break;
        }
    }
}
