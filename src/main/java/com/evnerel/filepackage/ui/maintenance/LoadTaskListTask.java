/*
 * Background task that stores a downloaded maintenance task list locally and then refreshes the
 * screen. doInBackground parses the JSON string passed as the first execute argument into a
 * MaintenanceTaskList and inserts its tasks and task items through the two DAOs. onPostExecute
 * then runs on the UI thread, rereads the local list and dismisses the activity's progress dialog.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.util.SparseArray;

import com.evnerel.filepackage.dao.MaintenanceTaskDao;
import com.evnerel.filepackage.dao.MaintenanceTaskItemDao;
import com.evnerel.filepackage.data.MaintenanceTaskList;
import com.evnerel.filepackage.task.ProgressAsyncTask;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.net.JsonMapper;

class LoadTaskListTask extends ProgressAsyncTask {
    final MaintenanceTaskListActivity activity;

    // 构造函数
    public LoadTaskListTask(MaintenanceTaskListActivity activity, BaseActivity baseActivity, String content) {
        super(baseActivity, content);
        this.activity = activity;
    }

    protected SparseArray<Object> loadTaskList(Object... params) {

        // Only the first argument is read, so execute must be given the JSON string or this cast
        // fails.
        String json = (String) params[0];

        MaintenanceTaskList maintenanceTaskList = new JsonMapper<>(MaintenanceTaskList.class).fromJson(json);
        // 保存到本地
        MaintenanceTaskDao taskDao = new MaintenanceTaskDao(activity);
        MaintenanceTaskItemDao taskItemDao = new MaintenanceTaskItemDao(activity);
        taskDao.insertTasks(maintenanceTaskList.getpTasks());
        taskItemDao.insertItems(maintenanceTaskList.getpTaskItems());

        // Nothing is returned, so handleResult always receives null.
        return null;
    }

    @Override
    protected void handleResult(SparseArray<Object> result) {
        super.handleResult(result);
        // 重新读取本地列表
        activity.queryLocal();
        activity.progressDialog.dismiss();
    }

    // 后台线程方法
    @Override
    protected Object doInBackground(Object[] args) {
        return loadTaskList(args);
    }

    // UI线程方法
    @Override
    protected void onPostExecute(Object result) {
        this.handleResult((SparseArray<Object>) result);
    }
}
