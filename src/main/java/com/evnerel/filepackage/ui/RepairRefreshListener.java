/*
 * A swipe-to-refresh gesture on the repair task screen reloads the repair tasks, without calling
 * startLoading first.
 */
package com.evnerel.filepackage.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class RepairRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MyRepairTaskActivity activity;

    RepairRefreshListener(MyRepairTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadRepairTasks();
    }
}
