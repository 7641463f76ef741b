/*
 * Binds the header row of a maintenance task detail list: task name, device fields, start and end
 * times, task code, project, location, status and cycle. The numeric status is first turned into a
 * label; every other field is copied to its text view as it comes.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.data.MaintenanceTask;

class MaintenanceTaskHeaderHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<MaintenanceTask> {

    final MaintenanceDetailAdapter adapter;

    private TextView taskName;
    private TextView deviceName;
    private TextView deviceCode;
    private TextView deviceNumber;
    private TextView date;
    private TextView endDate;
    private TextView taskCode;
    private TextView project;
    private TextView floor;
    private TextView complete;
    private TextView cycle;

    public MaintenanceTaskHeaderHolder(MaintenanceDetailAdapter adapter, ViewGroup parent) {
        super(parent, R.layout.maintenance_detail_header);
        this.adapter = adapter;

        taskName = (TextView) $(R.id.tv_task_name);
        deviceName = (TextView) $(R.id.tv_device_name);
        deviceCode = (TextView) $(R.id.tv_device_code);
        deviceNumber = (TextView) $(R.id.tv_device_number);
        date = (TextView) $(R.id.tv_date);
        endDate = (TextView) $(R.id.tv_end_date);
        taskCode = (TextView) $(R.id.tv_task_code);
        project = (TextView) $(R.id.tv_project);
        floor = (TextView) $(R.id.tv_floor);
        complete = (TextView) $(R.id.tv_complete);
        cycle = (TextView) $(R.id.tv_cycle);
    }

    @Override
    public void setData(MaintenanceTask maintenanceTask) {
        super.setData(maintenanceTask);

        // The status code maps 1 to "未接单", 2 to "保养中", 3 to "已保查", 4 to "已取消" and 5 to "已销单". Any
        // other value, such as 0, leaves the label empty. Example: a task with code 3 shows "已保查".
        String taskComplete = "";
        if (maintenanceTask.getTskComplete() == 1) {
            taskComplete = "未接单";
        } else if (maintenanceTask.getTskComplete() == 2) {
            taskComplete = "保养中";
        } else if (maintenanceTask.getTskComplete() == 3) {
            taskComplete = "已保查";
        } else if (maintenanceTask.getTskComplete() == 4) {
            taskComplete = "已取消";
        } else if (maintenanceTask.getTskComplete() == 5) {
            taskComplete = "已销单";
        }

        taskName.setText(maintenanceTask.getTskPkName());
        // tskPedThree fills the device name field, getTskDeviceNumber the device code field and
        // getTskDeviceNo the device number field. The pairing does not follow matching names, so
        // check it against the layout when editing either side.
        deviceName.setText(maintenanceTask.getTskPedThree());
        deviceCode.setText(maintenanceTask.getTskDeviceNumber());
        deviceNumber.setText(maintenanceTask.getTskDeviceNo());
        date.setText(maintenanceTask.getTskStartTime());
        endDate.setText(maintenanceTask.getTskEndTime());
        project.setText(maintenanceTask.getTskProjectName());
        floor.setText(maintenanceTask.getTskLocation());
        complete.setText(taskComplete);
        cycle.setText(maintenanceTask.getTskPeDoCycle());
        taskCode.setText(maintenanceTask.getTskCode());
    }
}
