package com.evnerel.filepackage.ui.maintenance;

/**
 * Forwards the clicked position to showTaskInfo unchanged.
 */
class TaskItemClickListener implements com.jude.easyrecyclerview.a.i {
    final MaintenanceTaskListActivity activity;

    TaskItemClickListener(MaintenanceTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position) {
        activity.showTaskInfo(position);
    }
}
