/*
 * Click handler for a repair row's accept-side button. It picks a RepairTaskActionListener call
 * from the completion state of the task captured at bind, and passes the bind-time position and
 * the detail's GUID.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.View;

import com.evnerel.filepackage.data.RTask;
import com.evnerel.filepackage.data.RTaskDetail;

class RepairAcceptListener implements View.OnClickListener {
    final RepairTaskViewHolder holder;
    final RTask task;
    final int position;
    final RTaskDetail detail;

    RepairAcceptListener(RepairTaskViewHolder holder, RTask task, int position, RTaskDetail detail) {
        this.holder = holder;
        this.task = task;
        this.position = position;
        this.detail = detail;
    }
    @Override
    public void onClick(View view) {
        if(holder.adapter.listener != null) {
            // State 2 accepts, 3 completes and 1 dispatches, matching the labels the view holder
            // sets; any other state, or no listener, makes the click do nothing.
            if(task.getTskComplete() == 2) {
                holder.adapter.listener.acceptTask(position, detail.getTskdGuid());
            } else if(task.getTskComplete() == 3) {
                holder.adapter.listener.completeTask(position, detail.getTskdGuid());
            } else if(task.getTskComplete() == 1) {
                holder.adapter.listener.dispatchTask(position, detail.getTskdGuid());
            }
        }
    }
}
