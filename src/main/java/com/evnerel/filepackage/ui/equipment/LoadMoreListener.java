package com.evnerel.filepackage.ui.equipment;

class LoadMoreListener implements com.jude.easyrecyclerview.a.i {
	final EquipmentTaskListActivity activity;

	LoadMoreListener(EquipmentTaskListActivity equipmentTaskListActivity) {
		this.activity = equipmentTaskListActivity;
	}

	@Override
	public void a(int index) {
		// The index from the list is passed to clickAt unchanged.
		activity.clickAt(index);
	}
}
