/*
 * Dialog choice listener that writes the picked option into the query activity's systemTv. which
 * indexes options, so the array must be the one the dialog shows.
 */
package com.evnerel.filepackage.ui.equipment;

import android.content.DialogInterface;

class DeviceInfoStatusDialogListener implements DialogInterface.OnClickListener {
	final String[] options;
	final DeviceInfoQueryActivity activity;

	DeviceInfoStatusDialogListener(DeviceInfoQueryActivity activity,
			String[] options) {
		this.activity = activity;
		this.options = options;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.systemTv.setText(options[which]);
	}

}
