/*
 * Applies a project picked from a name dialog: its guid goes into the static scannedGuid, and the
 * label shows the matching name.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

import com.evnerel.filepackage.data.TlProperty;

import java.util.List;

class SignInPropertyNameListener implements DialogInterface.OnClickListener {

    private SignInActivity activity;
    private List list;
    private String[] names;

    SignInPropertyNameListener(SignInActivity activity, List list, String[] names) {
        this.activity = activity;
        this.list = list;
        this.names = names;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // list and names must be parallel, because the same index picks the guid from one and the
        // label text from the other.
        SignInActivity.scannedGuid = ((TlProperty) list.get(which)).getPtyGuid();
        activity.tvProject.setText(names[which]);
    }
}
