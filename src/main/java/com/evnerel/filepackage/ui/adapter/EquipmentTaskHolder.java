/*
 * Binds one STask into a row with ten text fields and three buttons. Each bind reads the adapter's
 * showButtons flag to show or hide the button bar. It then maps the completion code to a status
 * label and to the second button's state, copies the task's fields in, and attaches new click
 * handlers that capture this task, so a click reports the task from the latest bind.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.evnerel.filepackage.data.STask;

public class EquipmentTaskHolder extends BaseViewHolder<STask> {

    private TextView deviceName;
    private TextView deviceCode;
    private TextView deviceNumber;
    private TextView startDate;
    private TextView endDate;
    private TextView project;
    private TextView complete;
    private TextView cycle;
    private TextView taskCode;
    private TextView floor;

    private Button firstButton;
    private Button secondButton;
    private Button thirdButton;
    private LinearLayout bottomLayout;

    public EquipmentTaskHolder(EquipmentTaskAdapter adapter, ViewGroup parent) {
        super(parent, R.layout.my_equipment_task_item);
        this.adapter = adapter;
        deviceName = $(R.id.tv_device_name);
        deviceCode = $(R.id.tv_device_code);
        deviceNumber = $(R.id.tv_device_number);
        startDate = $(R.id.tv_date);
        endDate = $(R.id.tv_end_date);
        project = $(R.id.tv_project);
        complete = $(R.id.tv_complete);
        cycle = $(R.id.tv_cycle);
        taskCode = $(R.id.tv_task_code);
        floor = $(R.id.tv_floor);
        firstButton = $(R.id.button1);
        secondButton = $(R.id.button2);
        thirdButton = $(R.id.button3);
        bottomLayout = $(R.id.buttom_layout);
    }

    final EquipmentTaskAdapter adapter;

    @Override
    public void setData(STask data) {
        // Both branches set the visibility because the holder is reused across rows; setting it
        // only one way would leave a reused row as its previous item had it.
        if (adapter.showButtons) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        // Codes 1 and 3 hide the second button, and code 2 shows it with its own fixed text. Any
        // other code keeps the label empty and leaves the second button as the last bind left it.
        // The first and third buttons are never shown or hidden here.
        String tskStatus = "";
        if (data.getTskComplete() == 1) {
            tskStatus = "未接单";
            secondButton.setVisibility(View.GONE);
        } else if (data.getTskComplete() == 2) {
            tskStatus = "待处理";
            secondButton.setVisibility(View.VISIBLE);
            secondButton.setText("巡查");
        } else if (data.getTskComplete() == 3) {
            tskStatus = "已巡查";
            secondButton.setVisibility(View.GONE);
        }
        deviceName.setText(data.getTskPedName());
        deviceCode.setText(data.getTskDeviceNo());
        deviceNumber.setText(data.getTskDeviceNumber());
        startDate.setText(data.getTskStartTime());
        endDate.setText(data.getTskEndTime());
        project.setText(data.getTskProjectName());
        complete.setText(tskStatus);
        cycle.setText(data.getTskPeRepairCycleHour() + data.getTskPeDoCycle());
        taskCode.setText(data.getTskCode());
        floor.setText(data.getTskPtyType());

        // These handlers replace those from an earlier bind, so each button reports the task bound
        // last.
        firstButton.setOnClickListener(new EquipmentFirstButtonClickListener(this, data));
        secondButton.setOnClickListener(new EquipmentSecondButtonClickListener(this, data));
        thirdButton.setOnClickListener(new EquipmentThirdButtonClickListener(this, data));
    }
}
