/*
 * Dialog button handler that opens MainActivity and then finishes the push-detail screen, so that
 * screen is no longer on the back stack.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;
import android.content.Intent;

class PushDetailHomeListener implements DialogInterface.OnClickListener {

    private RepairTaskPushDetailActivity activity;

    PushDetailHomeListener(RepairTaskPushDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
