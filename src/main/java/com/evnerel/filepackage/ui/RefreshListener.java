package com.evnerel.filepackage.ui;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh handler.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final RepairTaskCancelListActivity activity;

    RefreshListener(RepairTaskCancelListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onRefresh() {
        // Resets to the first page so loadTasks reloads from the start and TaskListCallback clears
        // the adapter.
        activity.page = 0;
        activity.loadTasks();
    }
}
