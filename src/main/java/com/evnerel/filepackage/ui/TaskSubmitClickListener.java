package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

/**
 * Confirms a repair submission. The guid, title and message are fixed when the dialog is built, so
 * each tap resubmits those same values.
 */
class TaskSubmitClickListener implements DialogInterface.OnClickListener {

    final String guid;
    final String title;
    final String message;
    final RepairTaskAddActivity activity;

    TaskSubmitClickListener(RepairTaskAddActivity activity, String guid, String title, String message) {
        this.activity = activity;
        this.guid = guid;
        this.title = title;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.submitRepair(guid, title, message);
    }
}
