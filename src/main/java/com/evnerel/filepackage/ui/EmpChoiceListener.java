/*
 * Reacts to a department pick in QfilePushDetailActivity. A department whose type is not "-1"
 * triggers an employee load and shows the employee picker. A "-1" department is itself set as the
 * assignee, becomes the only picker name, and the employee picker is hidden.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.evnerel.filepackage.data.EmpData;

class EmpChoiceListener implements DialogInterface.OnClickListener {
	final QfilePushDetailActivity activity;

	EmpChoiceListener(QfilePushDetailActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(DialogInterface dialog, int which) {
		String depName = activity.depList.get(which).getName();
		activity.depTextView.setText(depName);
		if (!TextUtils.equals("-1", activity.depList.get(which).getType())) {
			activity.loadEmployees(activity.depList.get(which).getGuid());
			activity.empTextView.setVisibility(View.VISIBLE);
		} else {
			activity.empTextView.setVisibility(View.GONE);
			activity.empNames = new String[] { activity.depList.get(which).getName() };
			// Keeps the text after the first ")". Limit -1 keeps a trailing empty piece, so index
			// 1 always exists: "(01)Li" gives "Li" and "A)" gives "".
			if (depName.contains(")")) {
				depName = depName.split("\\)", -1)[1];
			}
			activity.assignedEmp = new EmpData();
			activity.assignedEmp.setGuid(activity.depList.get(which).getGuid());
			activity.assignedEmp.setName(depName);
		}
	}
}
