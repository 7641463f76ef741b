package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

/**
 * Retries the cancel submission with the guid and title captured when the dialog was built.
 */
class SubmitRetryClickListener implements DialogInterface.OnClickListener {

    final RepairTaskCancelActivity activity;
    final String guid;
    final String title;

    SubmitRetryClickListener(RepairTaskCancelActivity activity, String guid, String title) {
        this.activity = activity;
        this.guid = guid;
        this.title = title;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.submitCancel(guid, title);
    }
}
