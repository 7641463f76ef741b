/*
 * Binds a MaintenanceTask into a query row whose layout depends on the page's mode. Mode 0 shows
 * the floor and the button bar and hides the task name, and any other mode does the reverse. The
 * completion code then sets the status label and the first button, the task fields are copied in,
 * and new handlers report button clicks by row position.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.evnerel.filepackage.data.MaintenanceTask;

public class MaintenanceTaskQueryHolder extends BaseViewHolder<MaintenanceTask> {
    private TextView taskName;
    private TextView deviceName;
    private TextView deviceCode;
    private TextView deviceNumber;
    private TextView startDate;
    private TextView endDate;
    private TextView project;
    private TextView floor;
    private TextView complete;
    private TextView cycle;
    private TextView taskCode;

    private LinearLayout taskNameLayout;
    private LinearLayout floorLayout;
    private LinearLayout bottomLayout;
    private Button firstButton;
    private Button secondButton;
    /**
     * These are captured in the constructor, before any bind changes the button, so status 1 can
     * return the button to exactly how the layout inflated it.
     */
    private final CharSequence firstButtonInitialText;
    private final int firstButtonInitialVisibility;

    /**
     * The holder keeps the page itself, whose mode and listener are read on each bind and click
     * rather than copied, so later changes there reach rows bound or clicked afterwards.
     */
    public MaintenanceTaskQueryHolder(ItemActionAdapter page, ViewGroup parent) {
        super(parent, R.layout.maintenance_task_query_item);
        this.page = page;

        taskNameLayout = $(R.id.task_name_layout);
        taskName = $(R.id.tv_task_name);
        deviceName = $(R.id.tv_device_name);
        deviceCode = $(R.id.tv_device_code);
        deviceNumber = $(R.id.tv_device_number);
        startDate = $(R.id.tv_date);
        endDate = $(R.id.tv_end_date);
        taskCode = $(R.id.tv_task_code);
        project = $(R.id.tv_project);

        floorLayout = $(R.id.floor_layout);
        floor = $(R.id.tv_floor);

        complete = $(R.id.tv_complete);
        cycle = $(R.id.tv_cycle);
        bottomLayout = $(R.id.buttom_layout);
        firstButton = $(R.id.button1);
        secondButton = $(R.id.button2);
        firstButtonInitialText = firstButton.getText();
        firstButtonInitialVisibility = firstButton.getVisibility();
    }

    final ItemActionAdapter page;

    @Override
    public void setData(MaintenanceTask data) {
        // Both branches set all three layouts because the holder is reused; a change of mode only
        // affects rows bound after it.
        if (page.mode == 0) {
            taskNameLayout.setVisibility(View.GONE);
            floorLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            taskNameLayout.setVisibility(View.VISIBLE);
            floorLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }
        // Status 2 shows the first button and 3 hides it. Status 1 restores it to its inflated
        // state. Any other status leaves it as an earlier bind left it and also leaves the label
        // empty.
        String tskStatus = "";
        if (data.getTskComplete() == 1) {
            tskStatus = "未接单";
            firstButton.setVisibility(firstButtonInitialVisibility);
            firstButton.setText(firstButtonInitialText);
        } else if (data.getTskComplete() == 2) {
            tskStatus = "保养中";
            firstButton.setVisibility(View.VISIBLE);
            firstButton.setText("开始保养");
        } else if (data.getTskComplete() == 3) {
            tskStatus = "已保养";
            firstButton.setVisibility(View.GONE);
        }
        taskName.setText(data.getTskPkName());
        deviceName.setText(data.getTskPedThree());
        // As in the detail header, the code view takes getTskDeviceNumber and the number view
        // takes getTskDeviceNo.
        deviceCode.setText(data.getTskDeviceNumber());
        deviceNumber.setText(data.getTskDeviceNo());
        startDate.setText(data.getTskStartTime());
        endDate.setText(data.getTskEndTime());
        project.setText(data.getTskProjectName());
        floor.setText(data.getTskLocation());
        complete.setText(tskStatus);
        cycle.setText(data.getTskPeDoCycle());
        taskCode.setText(data.getTskCode());

        // The handlers carry this holder rather than the item, so clicks report the position the
        // row holds at click time.
        firstButton.setOnClickListener(new MaintenanceQueryFirstClickListener(this));
        secondButton.setOnClickListener(new MaintenanceQuerySecondClickListener(this));
    }
}
