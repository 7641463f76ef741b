package com.evnerel.filepackage.ui;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Dialog button that empties the current selection and then opens RepairUploadActivity.
 */
class RepairUploadRestartListener implements DialogInterface.OnClickListener{

    private SubmitTask taskR;

    RepairUploadRestartListener(SubmitTask task) {
        this.taskR = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The adapter is notified right after clearing, so the list on screen matches the emptied
        // selection.
        taskR.activity3.selectedFiles.clear();
        taskR.activity3.imageGridAdapter.notifyDataSetChanged();
        taskR.activity3.saveOnly = false;
        Intent intent = new Intent(taskR.activity3, RepairUploadActivity.class);
        taskR.activity3.startActivity(intent);
    }
}
