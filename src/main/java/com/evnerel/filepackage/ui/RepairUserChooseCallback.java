/*
 * Builds the staff-picker tabs from an employee reply. Employees are sorted by eaFlag into three
 * lists on the activity, and then two EmployeeSelectFragment tabs are added and tied to the view
 * pager.
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;
import android.content.Context;

import com.evnerel.filepackage.data.TaskPaidUserRsp;
import com.evnerel.filepackage.data.TlEmployeeAff;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;
import com.evnerel.filepackage.ui.adapter2.EmployeeSelectFragment;

import java.util.List;

class RepairUserChooseCallback extends ToastCallback<String> {

    private RepairUserChooseActivity activity;
    private ProgressDialog dialog;

    RepairUserChooseCallback(RepairUserChooseActivity activity, Context context, ProgressDialog dialog) {
        super(context);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onReply() {
        super.onReply();
        dialog.dismiss();
    }

    @Override
    protected void onSuccess(String tag, String data) {
        super.onSuccess(tag, data);
        JsonMapper<TaskPaidUserRsp> mapper = new JsonMapper<>(TaskPaidUserRsp.class);
        TaskPaidUserRsp rsp = mapper.fromJson(data);
        // Each employee goes into at most one list: flag 2 into employees, 1 into employees2 and 0
        // into employees3. Any other flag is skipped.
        List<TlEmployeeAff> employees = rsp.getEmployeeAffs();
        for (int i = 0; i < employees.size(); i++) {
            TlEmployeeAff employee = employees.get(i);
            if (employee.getEaFlag() == 2) {
                activity.employees.add(employee);
            } else if (employee.getEaFlag() == 1) {
                activity.employees2.add(employee);
            } else if (employee.getEaFlag() == 0) {
                activity.employees3.add(employee);
            }
        }
        // The first tab is the dispatch-center list (flag 0) when type is 2 or the user name
        // contains the front-desk text. Otherwise it is the area-staff list (flag 2). For example,
        // type 1 with a plain name shows area staff.
        if (activity.type == 2 || activity.userName.contains("前台人员")) {
            activity.adapter.addFragmentWithTitle(EmployeeSelectFragment.newInstance(activity.employees3, activity.type), "调度中心");
        } else {
            activity.adapter.addFragmentWithTitle(EmployeeSelectFragment.newInstance(activity.employees, activity.type), "片区人员");
        }
        // The on-site staff tab (flag 1) is added second in both cases.
        activity.adapter.addFragmentWithTitle(EmployeeSelectFragment.newInstance(activity.employees2, activity.type), "驻场人员");
        // Tab mode 1 is TabLayout.MODE_FIXED, so the two tabs share the bar's width.
        activity.tabLayout.setTabMode(1);
        // The adapter is set after the fragments are added, and setupWithViewPager comes last so
        // the tabs take their titles from the adapter.
        activity.viewPager.setAdapter(activity.adapter);
        activity.tabLayout.setupWithViewPager(activity.viewPager);
    }
}
