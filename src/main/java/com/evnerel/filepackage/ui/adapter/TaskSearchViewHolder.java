/*
 * Shows one task search result as five text fields: title, project name, place, completion time
 * and state, each copied as is from the TaskSearchData.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.evnerel.filepackage.data.TaskSearchData;

public class TaskSearchViewHolder extends BaseViewHolder<TaskSearchData> {

    final TaskSearchAdapter2 adapter;
    private TextView titleView;
    private TextView projectView;
    private TextView placeView;
    private TextView timeView;
    private TextView statusView;

    public TaskSearchViewHolder(TaskSearchAdapter2 adapter, ViewGroup itemView) {
        super(itemView, R.layout.task_search_list_item);
        this.adapter = adapter;
        // The views are looked up in the task_search_list_item layout that was passed to the base
        // constructor.
        titleView = (TextView) this.itemView.findViewById(R.id.task_title);
        projectView = (TextView) this.itemView.findViewById(R.id.task_project);
        placeView = (TextView) this.itemView.findViewById(R.id.task_place);
        timeView = (TextView) this.itemView.findViewById(R.id.task_time);
        statusView = (TextView) this.itemView.findViewById(R.id.task_statu);
    }


    @Override
    public void setData(TaskSearchData data) {
        super.setData(data);
        titleView.setText(data.getTskdTitle());
        projectView.setText(data.getTskPeName());
        placeView.setText(data.getTskdPpName());
        // The completion time is shown exactly as the data gives it, with no parsing or
        // reformatting.
        timeView.setText(data.getCompleteTime());
        statusView.setText(data.getTskdState());
    }
}
