/*
 * Dialog choice listener that copies the picked option string into the query activity's
 * deviceNameTv.
 */
package com.evnerel.filepackage.ui.equipment;

import android.content.DialogInterface;

class DeviceInfoOwnerDialogListener implements DialogInterface.OnClickListener {
	final String[] options;
	final DeviceInfoQueryActivity activity;

	DeviceInfoOwnerDialogListener(DeviceInfoQueryActivity activity,
			String[] options) {
		this.activity = activity;
		this.options = options;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the index of the chosen item, so options must be the same array the dialog
		// lists.
		activity.deviceNameTv.setText(options[which]);
	}

}
