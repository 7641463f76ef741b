/*
 * Applies an employee pick in QfilePushDetailActivity. The index `which` selects from empList, the
 * full name is displayed, and assignedEmp is replaced with that employee's guid and name.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

import com.evnerel.filepackage.data.EmpData;

class EmpSpinnerListener implements DialogInterface.OnClickListener {
	final QfilePushDetailActivity activity;

	EmpSpinnerListener(QfilePushDetailActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(DialogInterface dialog, int which) {
		String empName = activity.empList.get(which).getName();
		activity.empTextView.setText(empName);
		// The shown text keeps any prefix, but the stored name drops it: "(3)Wang" is stored as
		// "Wang".
		if (empName.contains(")")) {
			empName = empName.split("\\)", -1)[1];
		}
		activity.assignedEmp = new EmpData();
		activity.assignedEmp.setGuid(activity.empList.get(which).getGuid());
		activity.assignedEmp.setName(empName);
	}


}
