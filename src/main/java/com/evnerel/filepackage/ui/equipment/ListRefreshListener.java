/*
 * Load-more callback for the query result list that asks the activity to load tasks when the list
 * reaches its end.
 */
package com.evnerel.filepackage.ui.equipment;

class ListRefreshListener implements com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener {
	final EquipmentQueryListActivity activity;

	ListRefreshListener(EquipmentQueryListActivity equipmentQueryListActivity) {
		this.activity = equipmentQueryListActivity;
	}

	@Override
	public void onLoadMore() {
		activity.loadTasks();
	}
}
