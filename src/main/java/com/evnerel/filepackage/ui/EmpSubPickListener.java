/*
 * Applies a pick from activity.employees. It shows the full name, but stores in selectedEmp the
 * name with everything up to the first ")" removed; for example, "(Team)Name" becomes "Name".
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

import com.evnerel.filepackage.data.EmpData;

class EmpSubPickListener implements DialogInterface.OnClickListener {
    final StartCruiseActivity activity;

    EmpSubPickListener(StartCruiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String empName = activity.employees.get(which).getName();
        activity.empView.setText(empName);

        if (empName.contains(")")) {
            empName = empName.split("\\)", -1)[1];
        }

        activity.selectedEmp = new EmpData();
        activity.selectedEmp.setGuid(activity.employees.get(which).getGuid());
        activity.selectedEmp.setName(empName);
    }
}
