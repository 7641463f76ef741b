package com.evnerel.filepackage.ui.equipment;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener;

/**
 * Implements onLoadMore() by calling loadSchedulings on the list activity.
 */
class OnDutyRefreshListener implements OnLoadMoreListener {
	final OnDutyQueryListActivity activity;

	OnDutyRefreshListener(OnDutyQueryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		activity.loadSchedulings();
	}
}
