/*
 * Starts a pull-to-refresh by resetting the list position and reloading.
 */
package com.evnerel.filepackage.ui;

import android.support.v4.widget.SwipeRefreshLayout;

//手势事件
class TaskListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TaskQueryListActivity activity;

    TaskListRefreshListener(TaskQueryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Setting startRow to 0 before requestList() makes the page callback clear the old rows
        // instead of appending to them.
        activity.startRow = 0;
        activity.requestList();
    }
}
