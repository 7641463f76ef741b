package com.evnerel.filepackage.ui.maintenance;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener;

/**
 * Each refresh reloads the list through requestList.
 */
class RefreshListener implements OnLoadMoreListener {
    final MaintenanceQueryListActivity activity;

    RefreshListener(MaintenanceQueryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.requestList();
    }
}
