package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

/**
 * Dialog button handler that calls openRepairTask and then refreshGuids on the cruise screen, in
 * that order.
 */
class StartCruiseResetListener implements DialogInterface.OnClickListener{

    private StartCruiseActivity activity;

    StartCruiseResetListener(StartCruiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openRepairTask();
        activity.refreshGuids();
    }
}
