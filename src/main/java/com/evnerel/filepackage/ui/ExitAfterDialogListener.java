/*
 * Closes the activity held by the owning ChangePasswordCallback when the dialog button is clicked.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

/**
 * 退出
 *
 */
class ExitAfterDialogListener implements DialogInterface.OnClickListener {

    final ChangePasswordCallback owner;

    ExitAfterDialogListener(ChangePasswordCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The activity is reached through the callback's field.
        owner.activity.finish();
    }

}
