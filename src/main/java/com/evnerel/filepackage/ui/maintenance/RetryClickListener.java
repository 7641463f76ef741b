package com.evnerel.filepackage.ui.maintenance;

import android.view.View;

/**
 * Retry sends the same list request again without resetting any state.
 */
class RetryClickListener implements View.OnClickListener {
    final MaintenanceQueryListActivity activity;

    RetryClickListener(MaintenanceQueryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestList();
    }
}
