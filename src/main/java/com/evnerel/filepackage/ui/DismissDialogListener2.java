/*
 * Closes the dialog whose button was pressed, whatever the button index, and changes no other
 * state.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener{

    private RepairUploadActivity activity;

    DismissDialogListener2(RepairUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
