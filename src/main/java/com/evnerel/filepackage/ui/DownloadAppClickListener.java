/*
 * Dialog button handler that sends a view intent for the owners' app store page, whichever button
 * or dialog fired it.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 前往下载: opens the app store page of the owners' app.
 */
class DownloadAppClickListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    DownloadAppClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Needs an app that handles market: links; with none installed, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.experience.ownersapp")));
    }
}
