/*
 * Saves synced task data off the UI thread. doInBackground parses the JSON string passed to
 * execute into a MaintenanceTaskList and inserts its tasks and task items through the two DAOs.
 * onPostExecute then refilters the activity's list and closes its progress dialog.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.util.SparseArray;

import com.evnerel.filepackage.dao.MaintenanceTaskDao;
import com.evnerel.filepackage.dao.MaintenanceTaskItemDao;
import com.evnerel.filepackage.data.MaintenanceTaskList;
import com.evnerel.filepackage.task.ProgressAsyncTask;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.net.JsonMapper;

class TaskListSyncTask extends ProgressAsyncTask {

    final MyMaintenanceTaskListActivity taskListActivity;

    public TaskListSyncTask(MyMaintenanceTaskListActivity taskListActivity, BaseActivity activity, String message) {
        super(activity, message);
        this.taskListActivity = taskListActivity;
    }

    /**
     * Expects the JSON string as params[0]. It returns null because the save passes nothing on to
     * handleResult.
     */
    protected SparseArray<Object> parseAndSaveTaskList(Object... params) {
        String data = (String) params[0];
        JsonMapper<MaintenanceTaskList> mapper = new JsonMapper<>(MaintenanceTaskList.class);
        MaintenanceTaskList list = mapper.fromJson(data);
        MaintenanceTaskDao dao = new MaintenanceTaskDao(taskListActivity);
        MaintenanceTaskItemDao taskItemDao = new MaintenanceTaskItemDao(taskListActivity);
        dao.insertTasks(list.getpTasks());
        taskItemDao.insertItems(list.getpTaskItems());
        return null;
    }

    @Override
    protected void handleResult(SparseArray<Object> result) {
        super.handleResult(result);
        taskListActivity.filterTasks();
        taskListActivity.progressDialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return parseAndSaveTaskList(objects);
    }


    @Override
    protected void onPostExecute(Object o) {
        // onPostExecute hands the result to handleResult, which runs the base class version before
        // refiltering and closing the dialog.
        handleResult((SparseArray<Object>) o);
    }
}
