/*
 * Dialog button handler that reports RESULT_OK to whatever started RepairTaskAcceptActivity, then
 * closes it.
 */
package com.evnerel.filepackage.ui;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 受理结束监听
 *
 */
class AcceptResultOkListener implements DialogInterface.OnClickListener {

    final RepairTaskAcceptActivity activity;

    AcceptResultOkListener(RepairTaskAcceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // setResult has to come before finish, or the caller would not receive RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

}
