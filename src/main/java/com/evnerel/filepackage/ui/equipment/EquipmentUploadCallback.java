/*
 * Upload callback for the equipment upload screen. Success sets the task result row's state to 1
 * and shows a toast; failure shows the server's message. Both paths end with sendRefreshMessage,
 * so each reply produces one refresh message.
 */
package com.evnerel.filepackage.ui.equipment;

import com.evnerel.filepackage.data.BaseData;
import com.evnerel.filepackage.dao.TaskResultDao;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.UploadCallback;

import org.json.JSONException;
import org.json.JSONObject;

class EquipmentUploadCallback implements UploadCallback {
	final EquipmentUploadActivity activity;

	EquipmentUploadCallback(EquipmentUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		JSONObject json;
		String tskdGuid = "";
		try {
			json = new JSONObject(response);
			tskdGuid = json.getString("tskdGuid");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		TaskResultDao dao = new TaskResultDao(activity);
		dao.updateState(tskdGuid, 1);
		activity.showToast("上传成功");
		activity.sendRefreshMessage();
	}

	@Override
	public void onFailure(String response) {
		BaseData data = new JsonMapper<BaseData>(BaseData.class)
				.fromJson(response);
		// Falls back to the raw response when it cannot be mapped to BaseData.
		activity.showToast(data != null ? data.getContent() : response);
		activity.sendRefreshMessage();
	}

}
