/*
 * On click, puts the cruise task list into its loading state and then asks the activity to reload
 * its tasks.
 */
package com.evnerel.filepackage.ui;

import android.view.View;

class CruiseRefreshClickListener implements View.OnClickListener {

    final MyCruiseTaskActivity activity;

    CruiseRefreshClickListener(MyCruiseTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.recyclerView.startLoading();
        activity.loadTasks();
    }
}
