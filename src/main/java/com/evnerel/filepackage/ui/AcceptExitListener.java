/*
 * Closes the accept screen, then passes the shared static selectedFiles list of
 * RepairTaskAcceptActivity to TaskFileStorage for upload.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

import com.evnerel.filepackage.util.TaskFileStorage;

/**
 * 受理退出监听
 */
class AcceptExitListener implements DialogInterface.OnClickListener {

    final RepairTaskAcceptActivity activity;

    AcceptExitListener(RepairTaskAcceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // 直接结束
        activity.finish();
        // finish() only schedules the close, so this upload call still runs after it.
        TaskFileStorage.uploadQTaskFiles(RepairTaskAcceptActivity.selectedFiles);
    }

}
