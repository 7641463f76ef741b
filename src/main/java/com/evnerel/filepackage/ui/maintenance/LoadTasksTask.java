/*
 * Loads the child tasks of activity.task from the local database off the UI thread and replaces
 * the adapter's contents with them. The rows pass through the tasks field, which is written in the
 * background and read in onPostExecute. The String[] result is always null.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.os.AsyncTask;

import com.evnerel.filepackage.dao.MaintenanceTaskDao;
import com.evnerel.filepackage.data.MaintenanceTask;

import java.util.List;

class LoadTasksTask extends AsyncTask<Void, Void, String[]> {
    private List<MaintenanceTask> tasks;
    final TaskListActivity activity;

    LoadTasksTask(TaskListActivity activity) {
        this.activity = activity;
    }

    protected void onTasksLoaded(String[] result) {
        super.onPostExecute(result);
        activity.taskAdapter.clear();
        activity.taskAdapter.addAll(tasks);
    }

    protected String[] loadTasks(Void... args) {
        MaintenanceTaskDao taskDao = new MaintenanceTaskDao(activity);
        int start = 0;
        // The child count serves as the end bound: with 12 children the call is
        // queryChildTasksPaged(0, 12, guid). The cast narrows the count to int.
        int end = (int) taskDao.countChildTasks(activity.task.getTskGuid());
        tasks = taskDao.queryChildTasksPaged(start, end, activity.task.getTskGuid());

        return null;
    }

    @Override
    protected String[] doInBackground(Void... args) {
        return loadTasks(args);
    }

    @Override
    protected void onPostExecute(String[] result) {
        this.onTasksLoaded(result);
    }
}
