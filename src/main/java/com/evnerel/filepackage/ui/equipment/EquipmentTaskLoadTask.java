/*
 * Progress task that stores a downloaded task list and then refreshes the task list screen.
 * doInBackground hands its params to loadTasks, which parses the JSON in params[0] and inserts the
 * rows. onPostExecute passes the result to handleResult, which refreshes the local list and closes
 * the progress dialog.
 */
package com.evnerel.filepackage.ui.equipment;

import android.util.SparseArray;

import com.evnerel.filepackage.data.STaskList;
import com.evnerel.filepackage.dao.TaskDao3;
import com.evnerel.filepackage.dao.TaskDetailDao3;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.task.ProgressAsyncTask;
import com.evnerel.filepackage.ui.base.BaseActivity;

class EquipmentTaskLoadTask extends ProgressAsyncTask {
	final EquipmentTaskListActivity taskListActivity;

	public EquipmentTaskLoadTask(EquipmentTaskListActivity activity,
			BaseActivity baseActivity, String message) {
		super(baseActivity, message);
		this.taskListActivity = activity;
	}

	protected SparseArray<Object> loadTasks(Object... params) {
		String json = (String) params[0];
		STaskList tasks = new JsonMapper<STaskList>(STaskList.class)
				.fromJson(json);
		TaskDao3 dao = new TaskDao3(taskListActivity);
		TaskDetailDao3 itemDao = new TaskDetailDao3(taskListActivity);
		// Tasks are inserted before their details, and both DAOs take the list activity as
		// context.
		dao.insertAll(tasks.getsTasks());
		itemDao.insertAll(tasks.getsTaskDetails());
		// The result is always null, so handleResult and its super call receive null.
		return null;
	}

	@Override
	protected void handleResult(SparseArray<Object> results) {
		super.handleResult(results);
		taskListActivity.refreshLocalList();
		taskListActivity.progressDialog.dismiss();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadTasks(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((SparseArray) result);
	}
}
