package com.evnerel.filepackage.ui.equipment;

import com.jude.easyrecyclerview.a.k;

/**
 * Each a() call goes to the list activity's loadDevices.
 */
class LoadMoreListener2 implements k {

	final DeviceInfoQueryListActivity activity;
	
	LoadMoreListener2(DeviceInfoQueryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		activity.loadDevices();
	}

}
