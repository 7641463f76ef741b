/*
 * On click, puts the repair task list into its loading state and then asks the activity to reload
 * the repair tasks.
 */
package com.evnerel.filepackage.ui;

import android.view.View;

class RepairRefreshClickListener implements View.OnClickListener {

    final MyRepairTaskActivity activity;

    RepairRefreshClickListener(MyRepairTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.recyclerView.startLoading();
        activity.loadRepairTasks();
    }
}
