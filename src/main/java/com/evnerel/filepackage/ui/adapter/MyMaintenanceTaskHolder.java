/*
 * Binds a MaintenanceTask into a row with seven text fields and two buttons. The completion code
 * picks the status label and whether the first button shows, the task fields are copied in, and
 * new click handlers report the row's position to the adapter's listener.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.evnerel.filepackage.data.MaintenanceTask;

public class MyMaintenanceTaskHolder extends BaseViewHolder<MaintenanceTask>{
    final MyMaintenanceTaskAdapter adapter;
    private TextView taskName;
    private TextView startDate;
    private TextView endDate;
    private TextView project;
    private TextView complete;
    private TextView cycle;
    private TextView taskCode;

    private Button firstButton;
    private Button secondButton;
    /**
     * Read from the freshly inflated layout in the constructor, so status 1 can return the button
     * to its starting visibility after a reused holder has changed it.
     */
    private int firstButtonLayoutVisibility;

    public MyMaintenanceTaskHolder(MyMaintenanceTaskAdapter adapter, ViewGroup parent) {
        super(parent, R.layout.my_maintenance_task_item);
        this.adapter = adapter;
        taskName = $(R.id.tv_task_name);
        startDate = $(R.id.tv_date);
        endDate = $(R.id.tv_end_date);
        project = $(R.id.tv_project);
        complete = $(R.id.tv_complete);
        cycle = $(R.id.tv_cycle);
        taskCode = $(R.id.tv_task_code);

        firstButton = $(R.id.button1);
        secondButton = $(R.id.button2);
        firstButtonLayoutVisibility = firstButton.getVisibility();
    }

    @Override
    public void setData(MaintenanceTask data) {
        // Status 2 shows the first button with the layout's own text, and 3 hides it. Status 1
        // restores the layout's own visibility. Any other value leaves the button as an earlier
        // bind left it, and unknown values give an empty label.
        String tskStatus = "";
        if (data.getTskComplete() == 1) {
            tskStatus = "未接单";
            firstButton.setVisibility(firstButtonLayoutVisibility);
        } else if (data.getTskComplete() == 2) {
            tskStatus = "保养中";
            firstButton.setVisibility(View.VISIBLE);
        } else if (data.getTskComplete() == 3) {
            tskStatus = "已保养";
            firstButton.setVisibility(View.GONE);
        }
        taskName.setText(data.getTskPkName());
        startDate.setText(data.getTskStartTime());
        endDate.setText(data.getTskEndTime());
        project.setText(data.getTskProjectName());
        complete.setText(tskStatus);
        cycle.setText(data.getTskPeDoCycle());
        taskCode.setText(data.getTskCode());

        // The handlers hold this holder rather than the task, so a click reports the position at
        // click time. The second button's visibility and both buttons' text come only from the
        // layout.
        firstButton.setOnClickListener(new MyMaintenanceFirstClickListener(this));
        secondButton.setOnClickListener(new MyMaintenanceSecondClickListener(this));
    }
}
