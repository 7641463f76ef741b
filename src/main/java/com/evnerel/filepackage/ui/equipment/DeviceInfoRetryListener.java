/*
 * Click handler for a retry control that asks the device info query activity to run syncDevices
 * again.
 */
package com.evnerel.filepackage.ui.equipment;

import android.view.View;

class DeviceInfoRetryListener implements View.OnClickListener {
	final DeviceInfoQueryActivity activity;

	DeviceInfoRetryListener(DeviceInfoQueryActivity deviceInfoQueryActivity) {
		this.activity = deviceInfoQueryActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.syncDevices();
	}
}
