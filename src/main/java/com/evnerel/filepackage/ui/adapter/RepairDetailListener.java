/*
 * Forwards a detail-button click to showDetail with the position captured when the row was bound;
 * nothing happens while no listener is set.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.View;

class RepairDetailListener implements View.OnClickListener {
    final RepairTaskViewHolder holder;
    final int position;

    RepairDetailListener(RepairTaskViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        if(holder.adapter.listener != null) {
            holder.adapter.listener.showDetail(position);
        }
    }
}
