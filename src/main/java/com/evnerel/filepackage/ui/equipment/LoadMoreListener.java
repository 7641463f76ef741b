package com.evnerel.filepackage.ui.equipment;

class LoadMoreListener implements com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener {
	final EquipmentTaskListActivity activity;

	LoadMoreListener(EquipmentTaskListActivity equipmentTaskListActivity) {
		this.activity = equipmentTaskListActivity;
	}

	@Override
	public void onItemClick(int index) {
		// The index from the list is passed to showTaskInfo unchanged.
		activity.showTaskInfo(index);
	}
}
