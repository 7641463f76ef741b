package com.evnerel.filepackage.ui;

import android.widget.CompoundButton;

/**
 * Maps the on-time switch to timeoutFlag.
 */
class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final RepairTaskFinishActivity activity;

    CheckedChangeListener(RepairTaskFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isOnTime) {
        // Checked stores -1 and unchecked stores 1. Zero is never written here.
        if (isOnTime) {
            activity.timeoutFlag = -1;
        } else {
            activity.timeoutFlag = 1;
        }

    }
}
