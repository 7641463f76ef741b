/*
 * Binds the first MaintenanceTask of the detail list into a fuller header row. The constructor
 * finds eleven text views once, and each bind maps the completion code to a status label and
 * copies the task's fields into the views.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.evnerel.filepackage.data.MaintenanceTask;

class MaintenanceDetailHeaderHolder extends BaseViewHolder<MaintenanceTask> {
    final MaintenanceDetailAdapter2 adapter;

    private TextView taskName;
    private TextView deviceName;
    private TextView deviceCode;
    private TextView deviceNumber;
    private TextView startDate;
    private TextView endDate;
    private TextView taskCode;
    private TextView project;
    private TextView floor;
    private TextView complete;
    private TextView cycle;

    public MaintenanceDetailHeaderHolder(MaintenanceDetailAdapter2 adapter, ViewGroup parent) {
        super(parent, R.layout.maintenance_detail_header);
        this.adapter = adapter;

        taskName = $(R.id.tv_task_name);
        deviceName = $(R.id.tv_device_name);
        deviceCode = $(R.id.tv_device_code);
        deviceNumber = $(R.id.tv_device_number);
        startDate = $(R.id.tv_date);
        endDate = $(R.id.tv_end_date);
        taskCode = $(R.id.tv_task_code);
        project = $(R.id.tv_project);
        floor = $(R.id.tv_floor);
        complete = $(R.id.tv_complete);
        cycle = $(R.id.tv_cycle);
    }

    @Override
    public void setData(MaintenanceTask data) {
        super.setData(data);

        // Codes 1 to 5 each pick a label; any other code, such as 0 or 6, leaves the status text
        // empty.
        String tskStatus = "";
        if (data.getTskComplete() == 1) {
            tskStatus = "未接单";
        } else if (data.getTskComplete() == 2) {
            tskStatus = "保养中";
        } else if (data.getTskComplete() == 3) {
            tskStatus = "已保查";
        } else if (data.getTskComplete() == 4) {
            tskStatus = "已取消";
        } else if (data.getTskComplete() == 5) {
            tskStatus = "已销单";
        }

        taskName.setText(data.getTskPkName());
        // The device name comes from getTskPedThree, the code view takes getTskDeviceNumber and
        // the number view takes getTskDeviceNo; the other maintenance holders use the same
        // pairing.
        deviceName.setText(data.getTskPedThree());
        deviceCode.setText(data.getTskDeviceNumber());
        deviceNumber.setText(data.getTskDeviceNo());
        startDate.setText(data.getTskStartTime());
        endDate.setText(data.getTskEndTime());
        project.setText(data.getTskProjectName());
        floor.setText(data.getTskLocation());
        complete.setText(tskStatus);
        // Only the do-cycle value is shown, whereas the equipment row combines it with the
        // repair-cycle hours.
        cycle.setText(data.getTskPeDoCycle());
        taskCode.setText(data.getTskCode());
    }
}
