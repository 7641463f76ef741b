package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

/**
 * Button handler on the sign-in result dialog that reloads the on-job employee list through the
 * owning callback's activity.
 */
class SignInResultOkListener implements DialogInterface.OnClickListener {

    private SignInResultCallback owner;

    SignInResultOkListener(SignInResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.loadOnJobEmployees();
    }
}
