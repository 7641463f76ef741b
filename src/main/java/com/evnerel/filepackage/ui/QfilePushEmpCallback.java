/*
 * Fills the employee choices of QfilePushDetailActivity from the "list" array of the reply.
 * empList and empNames are kept index-aligned, so the index EmpSpinnerListener receives matches
 * both.
 */
package com.evnerel.filepackage.ui;

import android.content.Context;

import com.evnerel.filepackage.data.EmpData;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

class QfilePushEmpCallback extends ToastCallback<String> {
	final QfilePushDetailActivity activity;

	QfilePushEmpCallback(QfilePushDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override protected void onSuccess(String resCode, String msg) {
		super.onSuccess(resCode, msg);
		JsonMapper<EmpData> jsonMapper = new JsonMapper<>(EmpData.class);
		activity.empList = jsonMapper.listFromJson(msg, "list");
		activity.empNames = new String[activity.empList.size()];
		for (int i = 0; i < activity.empList.size(); i++) {
			activity.empNames[i] = activity.empList.get(i).getName();
		}
		// The first employee is preselected and assigned. With an empty list, the text view and
		// assignedEmp keep their previous values.
		if (activity.empList.size() > 0) {
			activity.empTextView.setText(activity.empNames[0]);
			activity.assignedEmp = new EmpData();
			// Unlike EmpSpinnerListener, this stores the name without removing any ")" prefix.
			activity.assignedEmp.setGuid(activity.empList.get(0).getGuid());
			activity.assignedEmp.setName(activity.empList.get(0).getName());
		}
	}
}
