/*
 * Click listener tied to one OnDutyQueryListActivity, acting directly on that activity's
 * recyclerView and its loading method.
 */
package com.evnerel.filepackage.ui.equipment;

import android.view.View;

/**
 * Retry handler: calls recyclerView.startLoading() first, then loadSchedulings again.
 */
class OnDutyRetryClickListener implements View.OnClickListener {
	final OnDutyQueryListActivity activity;

	OnDutyRetryClickListener(OnDutyQueryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.recyclerView.startLoading();
		activity.loadSchedulings();
	}
}
