/*
 * Dialog button handler that ends the detail screen with RESULT_OK. setResult() runs before
 * finish(), so the caller receives the success result.
 */
package com.evnerel.filepackage.ui;

import android.app.Activity;
import android.content.DialogInterface;

/*对话框*/
//退出
class TaskQueryDetailExitListener implements DialogInterface.OnClickListener {
    final TaskQueryDetailActivity activity;

    TaskQueryDetailExitListener(TaskQueryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
