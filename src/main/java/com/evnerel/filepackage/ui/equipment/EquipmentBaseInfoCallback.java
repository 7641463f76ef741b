/*
 * On a successful reply, parses the JSON into stands, stand items and system parameters, replaces
 * the matching local tables, then lets EquipmentFinishActivity load its task details. Each table
 * is replaced only when the reply carries that list; a null list leaves the stored rows untouched.
 */
package com.evnerel.filepackage.ui.equipment;

import android.app.ProgressDialog;
import android.content.Context;

import com.evnerel.filepackage.dao.StandDao2;
import com.evnerel.filepackage.dao.SystemParamDao;
import com.evnerel.filepackage.data.EquipmentBaseInfoData;
import com.evnerel.filepackage.data.SStand;
import com.evnerel.filepackage.data.SStandItem;
import com.evnerel.filepackage.data.SSystemParam;
import com.evnerel.filepackage.util.PreferenceStore;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

import java.util.List;

class EquipmentBaseInfoCallback extends ToastCallback<String> {

	final EquipmentFinishActivity activity;
	final ProgressDialog progressDialog;

	EquipmentBaseInfoCallback(EquipmentFinishActivity activity, Context context, ProgressDialog progressDialog) {
		super(context);
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onReply() {

		super.onReply();
		// The progress dialog is dismissed when the reply arrives.
		progressDialog.dismiss();
	}

	@Override
	protected void onSuccess(String tag, String json) {

		super.onSuccess(tag, json);

		JsonMapper<EquipmentBaseInfoData> mapper = new JsonMapper<EquipmentBaseInfoData>(EquipmentBaseInfoData.class);
		EquipmentBaseInfoData data = mapper.fromJson(json);

		StandDao2 standDao = new StandDao2(activity);
		SystemParamDao paramDao = new SystemParamDao(activity);

		List<SStand> stands = data.getsStands();
		List<SStandItem> standItems = data.getsStandItems();
		List<SSystemParam> systemParams = data.getsSystemParams();

		// Delete then insert, so the table mirrors the reply; an empty but non-null list empties
		// it.
		if (stands != null) {
			standDao.deleteStands();
			standDao.insertStands(stands);
		}

		if (standItems != null) {
			standDao.deleteStandItems();
			standDao.insertStandItems(standItems);
		}

		if (systemParams != null) {
			paramDao.deleteParams();
			paramDao.insertParams(systemParams);
		}

		// Stores "1" under the equipmentBaseInfo user key only after every present list is
		// written, then hands control back to the activity.
		PreferenceStore.putUserString("equipmentBaseInfo", "1");
		activity.loadTaskDetails();
	}

}
