package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

/**
 * Dialog button handler that calls grabTask on the push-detail screen, whichever button index it
 * receives.
 */
class PushDetailRefreshListener implements DialogInterface.OnClickListener {

    private RepairTaskPushDetailActivity activity;

    PushDetailRefreshListener(RepairTaskPushDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.grabTask();
    }
}
