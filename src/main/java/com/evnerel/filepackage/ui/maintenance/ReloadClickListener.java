package com.evnerel.filepackage.ui.maintenance;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final MaintenanceQueryListActivity activity;

    ReloadClickListener(MaintenanceQueryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // startLoading() is called on the view before the list request goes out.
        activity.recyclerView.startLoading();
        activity.requestList();
    }
}
