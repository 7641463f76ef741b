/*
 * Dialog button handler for EquipmentSubmitTask that opens the upload screen and then ends the
 * task's finishActivity with RESULT_OK.
 */
package com.evnerel.filepackage.ui.equipment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class UploadPromptListener implements DialogInterface.OnClickListener {
    final EquipmentSubmitTask host;

    UploadPromptListener(EquipmentSubmitTask equipmentSubmitTask) {
        this.host = equipmentSubmitTask;
    }

    @Override
    public void onClick(DialogInterface v, int pos) {
        host.finishActivity.startActivity(new Intent(host.finishActivity, EquipmentUploadActivity.class));
        // The result is set before finish() so that it reaches the activity that started this one.
        host.finishActivity.setResult(Activity.RESULT_OK);
        host.finishActivity.finish();
    }
}
