package com.evnerel.filepackage.ui.equipment;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	final EquipmentQueryListActivity activity;

	ReloadClickListener(EquipmentQueryListActivity equipmentQueryListActivity) {
		this.activity = equipmentQueryListActivity;
	}

	@Override
	public void onClick(View view) {
		// Reloads tasks directly, without first calling startLoading() on the list.
		activity.loadTasks();
	}
}
