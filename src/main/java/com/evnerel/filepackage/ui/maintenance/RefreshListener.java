package com.evnerel.filepackage.ui.maintenance;

import com.jude.easyrecyclerview.a.k;

/**
 * Each refresh reloads the list through requestList.
 */
class RefreshListener implements k {
    final MaintenanceQueryListActivity activity;

    RefreshListener(MaintenanceQueryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.requestList();
    }
}
