package com.evnerel.filepackage.ui.equipment;

import com.jude.easyrecyclerview.a.k;

/**
 * Implements a() by calling loadSchedulings on the list activity.
 */
class OnDutyRefreshListener implements k {
	final OnDutyQueryListActivity activity;

	OnDutyRefreshListener(OnDutyQueryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		activity.loadSchedulings();
	}
}
