/*
 * Dialog button handler that opens MaintenanceUploadActivity, then sets RESULT_OK and finishes the
 * activity reached through the save task. The new screen is started before finish so that the user
 * lands on it.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class UploadOnClickListener implements DialogInterface.OnClickListener {
    final SaveMaintenanceTask task;

    UploadOnClickListener(SaveMaintenanceTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // 前往提交
        task.activity.startActivity(new Intent(task.activity, MaintenanceUploadActivity.class));
        task.activity.setResult(Activity.RESULT_OK);
        task.activity.finish();
    }
}
