/*
 * Click handler bound to DeviceInfoQueryListActivity, reaching its list through that activity's
 * recyclerView field before asking it to load devices again.
 */
package com.evnerel.filepackage.ui.equipment;

import android.view.View;

/**
 * Retry handler. Calls recyclerView.startLoading() before loadDevices.
 */
class RetryClickListener implements View.OnClickListener{

	final DeviceInfoQueryListActivity activity;
	
	RetryClickListener(DeviceInfoQueryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.recyclerView.startLoading();
		activity.loadDevices();
	}

}
