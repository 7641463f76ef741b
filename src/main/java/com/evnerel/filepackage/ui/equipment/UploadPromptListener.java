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
        // Opens the upload screen, then reports RESULT_OK to the caller and finishes, so Back does
        // not return here.
        host.activity8.startActivity(new Intent(host.activity8, EquipmentUploadActivity.class));
        host.activity8.setResult(Activity.RESULT_OK);
        host.activity8.finish();
    }
}
