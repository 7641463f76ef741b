package com.evnerel.filepackage.ui.equipment;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener;

/**
 * Each onLoadMore() call goes to the list activity's loadDevices.
 */
class LoadMoreListener2 implements OnLoadMoreListener {

	final DeviceInfoQueryListActivity activity;
	
	LoadMoreListener2(DeviceInfoQueryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		activity.loadDevices();
	}

}
