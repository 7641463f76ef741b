/*
 * Click handler that empties the activity's shared checkedItems selection before reloading the
 * task list, so the reload starts with nothing checked.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.view.View;

class ClearFilterClickListener implements View.OnClickListener {
    final MaintenanceTaskListActivity activity;

    ClearFilterClickListener(MaintenanceTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 清空已选
        activity.checkedItems.clear();
        // 刷新任务列表
        activity.loadTaskList();
    }
}
