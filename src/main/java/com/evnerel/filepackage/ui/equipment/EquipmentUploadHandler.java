/*
 * Counts messages with what 1001 in the activity's uploadedCount and reloads the list when the
 * count matches selectedCount.
 */
package com.evnerel.filepackage.ui.equipment;

import android.os.Handler;
import android.os.Message;

class EquipmentUploadHandler extends Handler {
	final EquipmentUploadActivity activity;

	EquipmentUploadHandler(EquipmentUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1001:
			activity.uploadedCount++;
			// Equality makes this fire once: with selectedCount 3, only the third message reloads
			// the list and closes the dialog.
			if (activity.uploadedCount == activity.selectedCount) {
				activity.loadDeviceList();
				activity.progressDialog.dismiss();
			}
			break;
		}
	}
}
