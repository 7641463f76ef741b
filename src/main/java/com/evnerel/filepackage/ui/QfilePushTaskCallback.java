/*
 * Loads the task shown in QfilePushDetailActivity. The dialog passed in is dismissed in onReply. A
 * success parses the nested "qTask" object into taskData and fills the task fields.
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;
import android.content.Context;

import com.evnerel.filepackage.data.TaskSearchData;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

class QfilePushTaskCallback extends ToastCallback<String> {
	final QfilePushDetailActivity activity;
	final ProgressDialog dialog;

	QfilePushTaskCallback(QfilePushDetailActivity activity, Context context, ProgressDialog dialog) {
		super(context);
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override public void onReply() {
		super.onReply();
		dialog.dismiss();
	}

	@Override protected void onSuccess(String resCode, String response) {
		super.onSuccess(resCode, response);
		JsonMapper<TaskSearchData> jsonMapper = new JsonMapper<>(TaskSearchData.class);
		activity.taskData = jsonMapper.fromNestedJson(response, "qTask");
		activity.fillTaskInfo(activity.taskData);
		// Departments are requested only after taskData and the task fields are set, so the
		// department list follows a fetched task.
		activity.loadDepartments();
	}
}
