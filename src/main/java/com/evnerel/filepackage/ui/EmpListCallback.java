/*
 * Parses the department/employee reply into activity.empList and the parallel deptNames array,
 * splitting each guid that carries a type prefix. The first entry is then preselected as
 * selectedEmp. The separate employee view is hidden; EmpPickListener shows it again for entries
 * whose type is not "-1".
 */
package com.evnerel.filepackage.ui;

import android.content.Context;
import android.view.View;

import com.evnerel.filepackage.data.EmpData;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

class EmpListCallback extends ToastCallback<String> {
    final StartCruiseActivity activity;

    EmpListCallback(StartCruiseActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String msg, String json) {
        super.onSuccess(msg, json);
        JsonMapper<EmpData> jsonMapper = new JsonMapper<>(EmpData.class);
        activity.empList = jsonMapper.listFromJson(json, "list");
        activity.deptNames = new String[activity.empList.size()];
        for (int i = 0; i < activity.empList.size(); i++) {
            activity.deptNames[i] = activity.empList.get(i).getName();
            // Example: "2_abc" gives type "2" and guid "abc". A guid without "_" keeps its value
            // and leaves the type unset. For "a_b_c", only "b" is kept as the guid.
            String[] guidWithType = activity.empList.get(i).getGuid().split("_");
            if (guidWithType.length > 1) {
                activity.empList.get(i).setType(guidWithType[0]);
                activity.empList.get(i).setGuid(guidWithType[1]);
            }
        }
        // An empty list leaves the department view and the previous selectedEmp untouched.
        if (activity.empList.size() > 0) {
            String depName = activity.empList.get(0).getName();
            activity.depNameView.setText(depName);
            // The view shows the full name, but the stored name drops everything up to the first
            // ")". For example, "(Dept)Name" is stored as "Name".
            if (depName.contains(")")) {
                depName = depName.split("\\)", -1)[1];
            }

            activity.selectedEmp = new EmpData();
            activity.selectedEmp.setGuid(activity.empList.get(0).getGuid());
            activity.selectedEmp.setName(depName);
        }
        activity.empView.setVisibility(View.GONE);
    }
}
