/*
 * Applies a pick from the list built by EmpListCallback. The entry either opens a second employee
 * picker or becomes the selection itself.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.evnerel.filepackage.data.EmpData;

//部门及人员选择
// Department and personnel selection
class EmpPickListener implements DialogInterface.OnClickListener {
    final StartCruiseActivity activity;

    EmpPickListener(StartCruiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String depName = activity.empList.get(which).getName();
        activity.depNameView.setText(depName);
        // Any type other than "-1", including a type left unset because the guid had no "_", loads
        // that entry's employees and shows the second picker. A "-1" entry becomes the selection
        // directly.
        if (!TextUtils.equals("-1", activity.empList.get(which).getType())) {
            activity.loadEmployees(activity.empList.get(which).getGuid());
            activity.empView.setVisibility(View.VISIBLE);
        } else {
            activity.empView.setVisibility(View.GONE);
            // empNames shrinks to a one-item array holding the entry's full name.
            activity.empNames = new String[1];
            activity.empNames[0] = activity.empList.get(which).getName();

            // "(Dept)Name" is stored as "Name"; the view keeps the full text.
            if (depName.contains(")")) {
                depName = depName.split("\\)", -1)[1];
            }

            activity.selectedEmp = new EmpData();
            activity.selectedEmp.setGuid(activity.empList.get(which).getGuid());
            activity.selectedEmp.setName(depName);
        }
    }
}
