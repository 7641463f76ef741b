/*
 * Dialog button handler offered after a successful offline save. It opens OfflineUploadActivity
 * from the detail activity held by the save task and does not finish the detail screen.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;
import android.content.Intent;

class TaskQueryOfflineUploadListener implements DialogInterface.OnClickListener {
    final TaskQuerySaveTask task;

    TaskQueryOfflineUploadListener(TaskQuerySaveTask saveTask) {
        this.task = saveTask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        task.detailActivity.startActivity(new Intent(task.detailActivity, OfflineUploadActivity.class));
    }
}
