/*
 * Applies an employee picked from the dialog. empTv shows the full name, and a new selectedEmp
 * gets that employee's guid and the name trimmed to the text after the first ')'. For example,
 * "(3)Name" is stored as "Name".
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

import com.evnerel.filepackage.data.EmpData;

//维修人员选择
class TaskQueryRepairPickListener implements DialogInterface.OnClickListener {
    final TaskQueryDetailActivity activity;

    TaskQueryRepairPickListener(TaskQueryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = activity.deptEmpList.get(which).getName();
        activity.empTv.setText(name);
        if (name.contains(")")) {
            name = name.split("\\)", -1)[1];
        }
        activity.selectedEmp = new EmpData();
        activity.selectedEmp.setGuid(activity.deptEmpList.get(which).getGuid());
        activity.selectedEmp.setName(name);
    }

}
