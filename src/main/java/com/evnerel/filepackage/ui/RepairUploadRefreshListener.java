package com.evnerel.filepackage.ui;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh handler that reloads the pending repair uploads through loadRepairs on each
 * pull.
 */
class RepairUploadRefreshListener implements SwipeRefreshLayout.OnRefreshListener{

    private RepairUploadActivity activity;

    RepairUploadRefreshListener(RepairUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadRepairs();
    }
}
