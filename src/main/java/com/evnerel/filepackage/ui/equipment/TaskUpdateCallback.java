/*
 * Handles the reply to a task update request. On success it saves the current time, formatted with
 * the activity's date format, as the last update time. It then passes the raw reply to
 * EquipmentTaskLoadTask for processing. On an error or failure it closes the activity's progress
 * dialog.
 */
package com.evnerel.filepackage.ui.equipment;

import android.content.Context;

import com.evnerel.filepackage.util.PreferenceStore;
import com.evnerel.filepackage.net.ToastCallback;

import java.util.Date;

class TaskUpdateCallback extends ToastCallback<String> {
	final EquipmentTaskListActivity activity;

	TaskUpdateCallback(EquipmentTaskListActivity equipmentTaskListActivity, Context context) {
		super(context);
		this.activity = equipmentTaskListActivity;
	}

	@Override
	protected void showError(int code, String msg) {
		super.showError(code, msg);
		activity.progressDialog.dismiss();
	}

	@Override
	protected void onSuccess(String code, String str) {
		super.onSuccess(code, str);
		PreferenceStore.putUserString("equipmentUpdateTime", this.activity.dateFormat.format(new Date()));
		new EquipmentTaskLoadTask(activity, activity, "").execute(str);
	}

	@Override
	protected void onFailure(String code, String str) {
		super.onFailure(code, str);
		activity.progressDialog.dismiss();
	}
}
