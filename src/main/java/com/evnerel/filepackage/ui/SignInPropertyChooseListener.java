/*
 * Applies an area picked from a property list dialog. It shows the area's name, stores its guid in
 * areaGuid, and clears the static scannedGuid and the project label.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

import com.evnerel.filepackage.data.TlProperty;

import java.util.List;

class SignInPropertyChooseListener implements DialogInterface.OnClickListener {

    private SignInActivity activity;
    private List list;

    SignInPropertyChooseListener(SignInActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TlProperty property = (TlProperty) list.get(which);
        activity.tvArea.setText(property.getPtyName());
        activity.areaGuid = property.getPtyGuid();
        // Both are reset so that no project from the previously chosen area stays selected.
        SignInActivity.scannedGuid = "";
        activity.tvProject.setText("");
    }
}
