/*
 * Loads the employees of a chosen department. The "list" array replaces deptEmpList, empNames is
 * rebuilt to match it, and the first employee becomes both selectedEmp and the empTv text.
 */
package com.evnerel.filepackage.ui;

import android.content.Context;

import com.evnerel.filepackage.data.EmpData;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

//加载维修人员
class TaskQueryRepairListCallback extends ToastCallback<String> {
    final TaskQueryDetailActivity activity;

    TaskQueryRepairListCallback(TaskQueryDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String errorCode, String msg) {
        super.onSuccess(errorCode, msg);
        JsonMapper<EmpData> jsonMapper = new JsonMapper<EmpData>(EmpData.class);
        activity.deptEmpList = jsonMapper.listFromJson(msg, "list");
        // empNames keeps the same length and order as deptEmpList, so an index picked from the
        // names maps back to the same employee.
        activity.empNames = new String[activity.deptEmpList.size()];
        for (int i = 0; i < activity.deptEmpList.size(); i++) {
            activity.empNames[i] = activity.deptEmpList.get(i).getName();
        }

        if (activity.deptEmpList.size() > 0) {
            activity.empTv.setText(activity.empNames[0]);
            // Unlike the department and pick handlers, this stores the first employee's name
            // without trimming at ')'. An empty list leaves the previous selectedEmp and empTv
            // text in place.
            activity.selectedEmp = new EmpData();
            activity.selectedEmp.setGuid(activity.deptEmpList.get(0).getGuid());
            activity.selectedEmp.setName(activity.deptEmpList.get(0).getName());
        }
    }
}
