package com.evnerel.filepackage.ui;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh handler that calls loadTasks on the list screen each time the user pulls down.
 */
class RepairTaskListRefreshListener implements SwipeRefreshLayout.OnRefreshListener{

    private RepairTaskListActivity activity;

    RepairTaskListRefreshListener(RepairTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadTasks();
    }
}
