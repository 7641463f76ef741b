/*
 * Loads the department list for the detail screen. On success it parses the "list" array into
 * empList and builds depNames for the picker. It also splits each guid of the form type_guid into
 * its two parts and preselects the first entry as selectedEmp. It then hides empTv, so no employee
 * row shows until a department is picked.
 */
package com.evnerel.filepackage.ui;

import android.content.Context;
import android.view.View;

import com.evnerel.filepackage.data.EmpData;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

/*网络请求*/
//加载部门
class TaskQueryEmpListCallback extends ToastCallback<String> {
    final TaskQueryDetailActivity activity;

    TaskQueryEmpListCallback(TaskQueryDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String errorCode, String msg) {
        super.onSuccess(errorCode, msg);
        JsonMapper<EmpData> jsonMapper = new JsonMapper<EmpData>(EmpData.class);
        activity.empList = jsonMapper.listFromJson(msg, "list");
        activity.depNames = new String[activity.empList.size()];
        for (int i = 0; i < activity.empList.size(); i++) {
            activity.depNames[i] = activity.empList.get(i).getName();
            // For example, guid "2_abc" becomes type "2" and guid "abc". A guid with no underscore
            // keeps its value, and its type is not touched.
            String[] typeGuid = activity.empList.get(i).getGuid().split("_");
            if (typeGuid.length > 1) {
                activity.empList.get(i).setType(typeGuid[0]);
                activity.empList.get(i).setGuid(typeGuid[1]);
            }
        }

        if (activity.empList.size() > 0) {
            String name = activity.empList.get(0).getName();
            activity.depTv.setText(name);

            if (name.contains(")")) {
                // Only the text after the first ')' is kept for selectedEmp, while depTv shows the
                // full name. For example, "(A)Repair" is stored as "Repair".
                name = name.split("\\)", -1)[1];
            }
            activity.selectedEmp = new EmpData();
            // The guid is read after the split loop, so the preselected entry gets the guid
            // without its type prefix.
            activity.selectedEmp.setGuid(activity.empList.get(0).getGuid());
            activity.selectedEmp.setName(name);

        }
        activity.empTv.setVisibility(View.GONE);
    }
}
