/*
 * Dialog button handler that closes the dialog it belongs to and does nothing else, so a click
 * leaves OfflineUploadActivity state unchanged.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final OfflineUploadActivity activity;

	DismissDialogListener(OfflineUploadActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
