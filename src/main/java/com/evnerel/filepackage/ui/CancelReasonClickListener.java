package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

/**
 * Records the chosen option.
 */
class CancelReasonClickListener implements DialogInterface.OnClickListener {

    final RepairTaskCancelActivity activity;

    CancelReasonClickListener(RepairTaskCancelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // which indexes satisfactionOptions, so it must be the array the dialog lists. The index
        // is kept for later use, not only the label.
        activity.satisfactionView.setText(activity.satisfactionOptions[which]);

        activity.satisfactionIndex = which;
    }
}
