/*
 * Dialog button handler on the finish screen. It clears the selected images, refreshes their grid,
 * sets saveOnly to false and then opens RepairUploadActivity, without finishing the finish screen
 * itself.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;
import android.content.Intent;

class RepairUploadRestartListener implements DialogInterface.OnClickListener{

    private SubmitTask task;

    RepairUploadRestartListener(SubmitTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.finishActivity.selectedFiles.clear();
        task.finishActivity.imageGridAdapter.notifyDataSetChanged();
        task.finishActivity.saveOnly = false;
        Intent intent = new Intent(task.finishActivity, RepairUploadActivity.class);
        task.finishActivity.startActivity(intent);
    }
}
