package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

/**
 * Only closes the dialog. The cancel activity and its state stay unchanged.
 */
class DismissClickListener implements DialogInterface.OnClickListener {

    final RepairTaskCancelActivity activity;

    DismissClickListener(RepairTaskCancelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
