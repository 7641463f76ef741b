/*
 * Dialog button handler that reaches the activity through the save task, sets RESULT_OK and then
 * finishes it, so the result is set before the activity closes.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.app.Activity;
import android.content.DialogInterface;

class ExitOnClickListener implements DialogInterface.OnClickListener {
    final SaveMaintenanceTask task;

    ExitOnClickListener(SaveMaintenanceTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // 退出
        task.activity.setResult(Activity.RESULT_OK);
        task.activity.finish();
    }
}
