/*
 * Counts finished uploads for MaintenanceUploadActivity on the thread that created the handler.
 * Each message with what 1001 adds one to uploadedCount. When the count equals selectedCount, the
 * list is reloaded and the progress dialog closes; with three selected, the third message does
 * this.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.os.Handler;
import android.os.Message;

class UploadProgressHandler extends Handler {

    final MaintenanceUploadActivity uploadActivity;

    UploadProgressHandler(MaintenanceUploadActivity uploadActivity) {
        this.uploadActivity = uploadActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1001:
                uploadActivity.uploadedCount++;
                if (uploadActivity.uploadedCount == uploadActivity.selectedCount) {
                    uploadActivity.loadData();
                    uploadActivity.progressDialog.dismiss();
                }
                break;
        }
    }

}
