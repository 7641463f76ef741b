/*
 * Applies a department picked from the dialog, and depTv shows its name. An entry whose type is
 * not "-1" loads its employees and shows empTv. A "-1" entry becomes selectedEmp directly and is
 * the only item in empNames.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.evnerel.filepackage.data.EmpData;

//部门选择
class TaskQueryEmpPickListener implements DialogInterface.OnClickListener {
    final TaskQueryDetailActivity activity;

    TaskQueryEmpPickListener(TaskQueryDetailActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = activity.empList.get(which).getName();
        activity.depTv.setText(name);
        // A null type does not equal "-1" under TextUtils.equals, so such an entry takes the
        // employee-loading branch.
        if (!TextUtils.equals("-1", activity.empList.get(which).getType())) {
            activity.loadEmployees(activity.empList.get(which).getGuid());
            activity.empTv.setVisibility(View.VISIBLE);
        } else {
            activity.empTv.setVisibility(View.GONE);
            activity.empNames = new String[]{activity.empList.get(which).getName()};
            //选择部门
            if (name.contains(")")) {
                // This is the same trimming as in the department list callback: the name stored in
                // selectedEmp keeps only the text after the first ')'.
                name = name.split("\\)", -1)[1];
            }
            activity.selectedEmp = new EmpData();
            activity.selectedEmp.setGuid(activity.empList.get(which).getGuid());
            activity.selectedEmp.setName(name);
        }
    }

}
