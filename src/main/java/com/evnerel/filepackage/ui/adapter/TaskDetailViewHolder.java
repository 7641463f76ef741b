/*
 * Holds one task detail row's views, found once in the constructor, for TaskDetailAdapter to fill
 * on each bind, plus a nested image list inside a container the adapter shows or hides.
 */
package com.evnerel.filepackage.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.widget.MyGridLayoutManager;

public class TaskDetailViewHolder extends RecyclerView.ViewHolder {
    final TaskDetailAdapter adapter;
    TextView empNameView;
    TextView dateView;
    TextView stateView;
    TextView remarkView;
    LinearLayout imageLayout;
    RecyclerView imageList;

    public TaskDetailViewHolder(TaskDetailAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        empNameView = (TextView) itemView.findViewById(R.id.task_detail_emp);
        dateView = (TextView) itemView.findViewById(R.id.task_detail_date);
        stateView = (TextView) itemView.findViewById(R.id.task_detail_stat);
        remarkView = (TextView) itemView.findViewById(R.id.task_detail_remark);

        imageLayout = (LinearLayout) itemView.findViewById(R.id.image_layout);
        imageList = (RecyclerView) itemView.findViewById(R.id.image_grid_list);
        // Built from adapter.context, which the adapter sets in its constructor before any holder
        // exists; the layout manager is set once per holder, while the image adapter is replaced
        // on each bind.
        imageList.setLayoutManager(new MyGridLayoutManager(adapter.context, 4));
    }
}
