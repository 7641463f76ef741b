/*
 * Fills activity.employees and the parallel empNames array from the "list" field of the reply. It
 * then preselects the first employee, showing that name and storing it as selectedEmp.
 */
package com.evnerel.filepackage.ui;

import android.content.Context;

import com.evnerel.filepackage.data.EmpData;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

//巡检人员回调
// Inspection - personnel callback
class EmpNameListCallback extends ToastCallback<String> {
    final StartCruiseActivity activity;

    EmpNameListCallback(StartCruiseActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String msg, String json) {
        super.onSuccess(msg, json);
        JsonMapper<EmpData> jsonMapper = new JsonMapper<EmpData>(EmpData.class);
        activity.employees = jsonMapper.listFromJson(json, "list");
        activity.empNames = new String[activity.employees.size()];
        for (int i = 0; i < activity.employees.size(); i++) {
            activity.empNames[i] = activity.employees.get(i).getName();
        }
        // On an empty list, the employee view and the previous selectedEmp are left as they were.
        if (activity.employees.size() > 0) {
            activity.empView.setText(activity.empNames[0]);

            activity.selectedEmp = new EmpData();
            activity.selectedEmp.setGuid(activity.employees.get(0).getGuid());
            // The name is stored whole here, while EmpSubPickListener removes any text up to the
            // first ")" when the user picks later.
            activity.selectedEmp.setName(activity.employees.get(0).getName());
        }
    }
}
