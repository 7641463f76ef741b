/*
 * Click handler for a repair row's reject-side button; its action depends on the completion state
 * read from the task captured at bind.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.View;

import com.evnerel.filepackage.data.RTask;
import com.evnerel.filepackage.data.RTaskDetail;

class RepairRejectListener implements View.OnClickListener {
    final RepairTaskViewHolder holder;
    final RTask task;
    final int position;
    final RTaskDetail detail;

    RepairRejectListener(RepairTaskViewHolder holder, RTask task, int position, RTaskDetail detail) {
        this.holder = holder;
        this.task = task;
        this.position = position;
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        if(holder.adapter.listener != null) {
            // State 2 rejects and state 1 cancels, matching the labels the view holder sets; other
            // states or a missing listener make the click do nothing.
            if(task.getTskComplete() == 2) {
                holder.adapter.listener.rejectTask(position, detail.getTskdGuid());
            } else if(task.getTskComplete() == 1) {
                holder.adapter.listener.cancelTask(position, detail.getTskdGuid());
            }
        }
    }
}
