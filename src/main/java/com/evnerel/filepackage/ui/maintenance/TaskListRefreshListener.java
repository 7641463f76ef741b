/*
 * Click handler that reloads the task list of MyMaintenanceTaskListActivity through loadTasks, for
 * whatever view it is attached to.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.view.View;

class TaskListRefreshListener implements View.OnClickListener {

    final MyMaintenanceTaskListActivity taskListActivity;

    TaskListRefreshListener(MyMaintenanceTaskListActivity taskListActivity) {
        this.taskListActivity = taskListActivity;
    }

    @Override
    public void onClick(View view) {
        taskListActivity.loadTasks();
    }
}
