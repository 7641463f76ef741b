/*
 * Shows a search result row with its title in the project view and its completion time in the view
 * looked up as tv_dep.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.evnerel.filepackage.data.TaskSearchData;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TaskSearchHolder extends BaseViewHolder<TaskSearchData> {
    private TextView department;
    private TextView project;

    public TaskSearchHolder(TaskSearchAdapter adapter, ViewGroup parent) {
        super(parent, R.layout.my_cruise_task_item);
        this.adapter = adapter;
        project = (TextView) itemView.findViewById(R.id.tv_project);
        department = ((TextView) itemView.findViewById(R.id.tv_dep));
    }

    final TaskSearchAdapter adapter;

    @Override
    public void setData(TaskSearchData data) {
        super.setData(data);
        project.setText(data.getTskdTitle());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // getCompleteTime is taken as milliseconds since the epoch and shown in the default time
        // zone as year-month-day followed by 24-hour time with seconds.
        Date d=new Date(data.getCompleteTime());
        department.setText(sdf.format(d));
    }
}
