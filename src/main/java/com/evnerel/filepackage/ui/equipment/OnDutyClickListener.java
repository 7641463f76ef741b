/*
 * Click listener that calls loadSchedulings on the duty list activity for any click on its view.
 */
package com.evnerel.filepackage.ui.equipment;

import android.view.View;

class OnDutyClickListener implements View.OnClickListener {
	final OnDutyQueryListActivity activity;

	OnDutyClickListener(OnDutyQueryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadSchedulings();
	}
}
