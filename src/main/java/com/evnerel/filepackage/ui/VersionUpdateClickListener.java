/*
 * Starts downloading the update when the dialog's confirm button is pressed. It passes the URL
 * from the parsed version data to the main activity through the handler's activity field.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

import com.evnerel.filepackage.data.VersionData;

class VersionUpdateClickListener implements DialogInterface.OnClickListener {

    final VersionCheckHandler versionCheckHandler;
    final VersionData data;

    VersionUpdateClickListener(VersionCheckHandler versionCheckHandler, VersionData data) {
        this.versionCheckHandler = versionCheckHandler;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        versionCheckHandler.activity.startDownload(data.getVsUrl());
    }
}
