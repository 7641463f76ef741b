/*
 * Swipe-to-refresh handler for RepairQueryListActivity that restarts paging from the first row.
 */
package com.evnerel.filepackage.ui;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 刷新任务
 */
class ListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final RepairQueryListActivity activity;

    ListRefreshListener(RepairQueryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // With startRow at 0, RTaskPageCallback clears the adapter before adding the new page.
        activity.startRow = 0;
        activity.queryTaskList();
    }

}
