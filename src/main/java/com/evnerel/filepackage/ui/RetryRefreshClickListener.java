package com.evnerel.filepackage.ui;

import android.view.View;

/**
 * Retry after an error. It shows the loading state and reloads the current page without resetting
 * page.
 */
class RetryRefreshClickListener implements View.OnClickListener {

    final RepairTaskCancelListActivity activity;

    RetryRefreshClickListener(RepairTaskCancelListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.recyclerView.startLoading();
        activity.loadTasks();
    }
}
