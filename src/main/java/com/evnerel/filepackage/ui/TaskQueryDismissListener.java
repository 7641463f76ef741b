/*
 * Dialog button handler that closes its own dialog and leaves the detail activity's fields as they
 * were.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

class TaskQueryDismissListener implements DialogInterface.OnClickListener {
    final TaskQueryDetailActivity activity;

    TaskQueryDismissListener(TaskQueryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
