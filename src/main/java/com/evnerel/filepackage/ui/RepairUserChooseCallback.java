package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;
import android.content.Context;

import com.evnerel.filepackage.data.TaskPaidUserRsp;
import com.evnerel.filepackage.data.TlEmployeeAff;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;
import com.evnerel.filepackage.ui.adapter2.EmployeeSelectFragment;

import java.util.List;

/**
 * Sorts employees by flag into three lists, then builds the tabs this user may choose from.
 */
class RepairUserChooseCallback extends ToastCallback<String> {

    private RepairUserChooseActivity activity;
    private ProgressDialog dialog;

    RepairUserChooseCallback(RepairUserChooseActivity activity, Context context, ProgressDialog dialog) {
        super(context);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        dialog.dismiss();
    }

    @Override
    protected void onSuccess(String tag, String data) {
        super.onSuccess(tag, data);
        JsonMapper<TaskPaidUserRsp> mapper = new JsonMapper<>(TaskPaidUserRsp.class);
        TaskPaidUserRsp rsp = mapper.fromJson2(data);
        List<TlEmployeeAff> employees = rsp.getEmployeeAffs();
        // eaFlag 2 goes to area, 1 to onsite, 0 to dispatch. Any other value is dropped.
        for (int i = 0; i < employees.size(); i++) {
            TlEmployeeAff employee = employees.get(i);
            if (employee.getEaFlag() == 2) {
                // The lists are only appended to here, never cleared.
                activity.areaEmployees.add(employee);
            } else if (employee.getEaFlag() == 1) {
                activity.onsiteEmployees.add(employee);
            } else if (employee.getEaFlag() == 0) {
                activity.dispatchEmployees.add(employee);
            }
        }
        // userType 2 or the front-desk role gets the dispatch tab first, and everyone else gets
        // the area tab. The onsite tab is always added second.
        if (activity.userType == 2 || activity.roleNames.contains("前台人员")) {
            activity.pagerAdapter.addFragment(EmployeeSelectFragment.newInstance(activity.dispatchEmployees, activity.userType), "调度中心");
        } else {
            activity.pagerAdapter.addFragment(EmployeeSelectFragment.newInstance(activity.areaEmployees, activity.userType), "片区人员");
        }
        activity.pagerAdapter.addFragment(EmployeeSelectFragment.newInstance(activity.onsiteEmployees, activity.userType), "驻场人员");
        // Mode 1 is TabLayout's fixed mode. Mode and adapter are set before setupWithViewPager,
        // which builds the tabs from the adapter.
        activity.tabLayout.setTabMode(1);
        activity.viewPager.setAdapter(activity.pagerAdapter);
        activity.tabLayout.setupWithViewPager(activity.viewPager);
    }
}
