/*
 * Counts message 1001 against the activity's selectedCount. When the counts become equal, the
 * static progress dialog is dismissed and the list reloaded; with 3 selected, the third message
 * does it.
 */
package com.evnerel.filepackage.ui;

import android.os.Handler;
import android.os.Message;

class OfflineUploadHandler extends Handler {
	final OfflineUploadActivity activity;

	OfflineUploadHandler(OfflineUploadActivity activity) {
		this.activity = activity;
	}

	@Override public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
			case 1001:
				activity.pendingCount++;
				if (activity.pendingCount == activity.selectedCount) {
					// The reload only runs when the static dialog is present.
					if (OfflineUploadActivity.progressDialog != null) {
						OfflineUploadActivity.progressDialog.dismiss();
						activity.loadData();
					}
				}
				break;
		}
	}
}
