/*
 * Backs the "continue inspecting" button of SaveDataTask2's success dialog. It only calls
 * refreshGuids on the task's activity and opens no other screen.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

class ReviewCancelListener implements DialogInterface.OnClickListener {
    final SaveDataTask2 owner;

    ReviewCancelListener(SaveDataTask2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.cruiseActivity.refreshGuids();
    }
}
