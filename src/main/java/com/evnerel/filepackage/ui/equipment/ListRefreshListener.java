package com.evnerel.filepackage.ui.equipment;

class ListRefreshListener implements com.jude.easyrecyclerview.a.k {
	final EquipmentQueryListActivity activity;

	ListRefreshListener(EquipmentQueryListActivity equipmentQueryListActivity) {
		this.activity = equipmentQueryListActivity;
	}

	@Override
	public void a() {
		// Each callback from the list view reloads tasks through loadTasks.
		activity.loadTasks();
	}
}
