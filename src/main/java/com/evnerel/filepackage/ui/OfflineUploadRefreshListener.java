/*
 * A swipe-to-refresh gesture on the offline upload screen makes the activity reload its data
 * through loadData.
 */
package com.evnerel.filepackage.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class OfflineUploadRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final OfflineUploadActivity activity;

    OfflineUploadRefreshListener(OfflineUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadData();
    }
}
