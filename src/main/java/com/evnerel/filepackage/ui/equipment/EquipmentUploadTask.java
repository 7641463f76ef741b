/*
 * Network callback for an equipment upload: on success it reads tskdGuid from the reply, sets that
 * task result's state to 1 and shows a toast.
 */
package com.evnerel.filepackage.ui.equipment;

import android.content.Context;

import com.evnerel.filepackage.dao.TaskResultDao;
import com.evnerel.filepackage.net.ToastCallback;

import org.json.JSONException;
import org.json.JSONObject;

class EquipmentUploadTask extends ToastCallback<String> {
	final EquipmentUploadActivity activity;

	EquipmentUploadTask(EquipmentUploadActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onReply() {
		// The refresh message is sent from here, not from onSuccess.
		super.onReply();
		activity.sendRefreshMessage();
	}

	@Override
	protected void onSuccess(String tag, String message) {
		super.onSuccess(tag, message);
		JSONObject json;
		String tskdGuid = "";
		try {
			json = new JSONObject(message);
			tskdGuid = json.getString("tskdGuid");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		TaskResultDao dao = new TaskResultDao(activity);
		dao.updateState(tskdGuid, 1);
		activity.showToast("上传成功");
	}

}
