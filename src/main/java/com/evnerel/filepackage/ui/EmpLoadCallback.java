/*
 * Handles the responsible-person list for QfilePushDetailActivity. It maps the list key to
 * EmpData, fills depNames, splits type-prefixed guids and preselects the first entry as
 * assignedEmp.
 */
package com.evnerel.filepackage.ui;

import android.content.Context;
import android.view.View;

import com.evnerel.filepackage.data.EmpData;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

/**
 * 默认负责人加载回调
 *
 */
@SuppressWarnings("unchecked")
class EmpLoadCallback extends ToastCallback<String> {

    final QfilePushDetailActivity activity;

    EmpLoadCallback(QfilePushDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String tag, String response) {
        super.onSuccess(tag, response);
        JsonMapper mappper = new JsonMapper(EmpData.class);
        activity.depList = mappper.listFromJson(response, "list");
        activity.depNames = new String[activity.depList.size()];
        for (int i = 0; i < activity.depList.size(); i++) {
            activity.depNames[i] = ((EmpData) activity.depList.get(i)).getName();
            // A guid like A_B becomes type A and guid B, and one without an underscore stays as it
            // is. For A_B_C only A and B are kept.
            String[] vals = ((EmpData) activity.depList.get(i)).getGuid().split("_");
            if (vals.length > 1) {
                ((EmpData) activity.depList.get(i)).setType(vals[0]);
                ((EmpData) activity.depList.get(i)).setGuid(vals[1]);
            }
        }
        // With an empty list no default is set, and assignedEmp keeps its earlier value.
        if (activity.depList.size() > 0) {
            String name = ((EmpData) activity.depList.get(0)).getName();
            activity.depTextView.setText(name);

            // For a name like (X)Y the assigned name becomes Y, the text after the first closing
            // parenthesis, while the view keeps the full name.
            if (name.contains(")")) {
                String[] ss = name.split("\\)", -1);
                name = ss[1];
            }

            activity.assignedEmp = new EmpData();
            activity.assignedEmp.setGuid(((EmpData) activity.depList.get(0)).getGuid());
            activity.assignedEmp.setName(name);
        }
        // Hidden after every successful load, even an empty one.
        activity.empTextView.setVisibility(View.GONE);
    }

}
