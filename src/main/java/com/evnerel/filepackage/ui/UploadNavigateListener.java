/*
 * Backs the "go submit" button of SaveDataTask2's success dialog. It refreshes the activity's
 * guids, then opens OfflineUploadActivity.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;
import android.content.Intent;

class UploadNavigateListener implements DialogInterface.OnClickListener {
    final SaveDataTask2 owner;

    UploadNavigateListener(SaveDataTask2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.cruiseActivity.refreshGuids();
        owner.cruiseActivity.startActivity(new Intent(owner.cruiseActivity, OfflineUploadActivity.class));
    }
}
