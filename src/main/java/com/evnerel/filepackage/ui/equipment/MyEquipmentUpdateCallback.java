/*
 * Callback for the equipment task sync. An error or failure just closes the activity's progress
 * dialog. Success records the sync time and passes the reply to MyEquipmentLoadTask, whose
 * handleResult closes the dialog after storing the rows.
 */
package com.evnerel.filepackage.ui.equipment;

import android.content.Context;

import com.evnerel.filepackage.net.ToastCallback;
import com.evnerel.filepackage.util.PreferenceStore;

import java.util.Date;

class MyEquipmentUpdateCallback extends ToastCallback<String> {
	final MyEquipmentTaskListActivity activity;

	MyEquipmentUpdateCallback(MyEquipmentTaskListActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void showError(int statusCode, String message) {
		super.showError(statusCode, message);
		activity.progressDialog.dismiss();
	}

	@Override
	protected void onSuccess(String tag, String message) {
		super.onSuccess(tag, message);
		// The time is formatted with the activity's dateFormat and saved under equipmentUpdateTime
		// before the load task starts.
		PreferenceStore.putUserString("equipmentUpdateTime",
				activity.dateFormat.format(new Date()));
		MyEquipmentLoadTask task = new MyEquipmentLoadTask(activity,
				activity, "");
		task.execute(message);
	}

	@Override
	protected void onFailure(String tag, String message) {
		super.onFailure(tag, message);
		activity.progressDialog.dismiss();
	}

}
