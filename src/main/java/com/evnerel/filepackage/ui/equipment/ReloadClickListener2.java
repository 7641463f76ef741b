/*
 * Click handler that calls DeviceInfoQueryListActivity's loadDevices directly on each click.
 */
package com.evnerel.filepackage.ui.equipment;

import android.view.View;

/**
 * Reload handler. Unlike RetryClickListener, it skips recyclerView.startLoading().
 */
class ReloadClickListener2 implements View.OnClickListener{

	final DeviceInfoQueryListActivity activity;
	
	ReloadClickListener2(DeviceInfoQueryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadDevices();
	}

}
