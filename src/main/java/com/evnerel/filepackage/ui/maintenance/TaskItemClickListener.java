/*
 * Item click listener that passes the tapped row's position to the activity's showTaskInfo, which
 * decides what to show for that row.
 */
package com.evnerel.filepackage.ui.maintenance;

class TaskItemClickListener implements com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener {
    final MaintenanceTaskListActivity activity;

    TaskItemClickListener(MaintenanceTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.showTaskInfo(position);
    }
}
