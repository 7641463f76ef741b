package com.evnerel.filepackage.ui.equipment;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final EquipmentQueryListActivity activity;

	RefreshClickListener(EquipmentQueryListActivity equipmentQueryListActivity) {
		this.activity = equipmentQueryListActivity;
	}

	@Override
	public void onClick(View v) {
		// Calls startLoading() on the list view, then reloads the tasks.
		activity.recyclerView.startLoading();
		activity.loadTasks();
	}
}
