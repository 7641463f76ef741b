/*
 * Binds one maintenance task detail row: its state, the add time, the employee name and the name
 * of the employee it came from.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.data.MaintenanceTaskDetail;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MaintenanceDetailHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<MaintenanceTaskDetail> {

    final MaintenanceDetailAdapter adapter;

    private TextView state;
    private TextView addTime;
    private TextView empName;
    private TextView fromEmpName;

    public MaintenanceDetailHolder(MaintenanceDetailAdapter adapter, ViewGroup parent) {
        super(parent, R.layout.maintenance_detail_item2);
        this.adapter = adapter;

        state = (TextView) $(R.id.tv_state);
        addTime = (TextView) $(R.id.tv_add_time);
        empName = (TextView) $(R.id.tv_emp_name);
        fromEmpName = (TextView) $(R.id.tv_from_emp_name);
    }

    @Override
    public void setData(MaintenanceTaskDetail maintenanceTaskDetail) {
        super.setData(maintenanceTaskDetail);

        // The formatter is built on each bind and uses the default locale and time zone. The add
        // time is turned into a Date and printed as year-month-day hours:minutes:seconds on a
        // 24-hour clock.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String addTimeStr = simpleDateFormat.format(new Date(maintenanceTaskDetail.getTskdAddTime()));

        // The state and the names are set as given, with no mapping.
        state.setText(maintenanceTaskDetail.getTskdState());
        addTime.setText(addTimeStr);
        empName.setText(maintenanceTaskDetail.getTskdEmpCnName());
        fromEmpName.setText(maintenanceTaskDetail.getTskdFromEmpCnName());
    }
}
