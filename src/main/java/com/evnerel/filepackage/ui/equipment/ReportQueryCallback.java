/*
 * Fills the six summary counters of the query activity from a successful reply. The three getPro*
 * counts go to the total, finished and unfinished fields. The three plain counts go to the
 * matching my* fields.
 */
package com.evnerel.filepackage.ui.equipment;

import android.content.Context;

import com.evnerel.filepackage.data.EquipmentReportData;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

/**
 * 巡检结果查询
 */
class ReportQueryCallback extends ToastCallback<String> {
	final EquipmentQueryActivity activity;

	ReportQueryCallback(EquipmentQueryActivity a, Context context) {
		super(context);
		activity = a;
	}

	@Override
	protected void onSuccess(String code, String retData) {
		super.onSuccess(code, retData);
		JsonMapper<EquipmentReportData> mapper = new JsonMapper<>(EquipmentReportData.class);
		EquipmentReportData data = (EquipmentReportData) mapper.fromJson(retData);
		// When the reply maps to null, the counters keep their previous text.
		if (data != null) {
			// The "" prefix hands setText a String; an int passed directly would be taken as a
			// string resource id.
			activity.totalTaskCount.setText("" + data.getProAllCount());
			activity.finishCount.setText("" + data.getProFinishCount());
			activity.unfinishCount.setText("" + data.getProUnFinishCount());
			activity.myTaskCount.setText("" + data.getAllCount());
			activity.myFinishCount.setText("" + data.getFinishCount());
			activity.myUnfinishCount.setText("" + data.getUnFinishCount());
		}
	}
}
