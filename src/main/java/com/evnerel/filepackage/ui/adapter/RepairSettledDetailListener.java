/*
 * Sends showDetail with the row's adapter position read at click time; it does nothing until the
 * adapter has a listener.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.View;

class RepairSettledDetailListener implements View.OnClickListener {
    final RepairSettledViewHolder holder;

    RepairSettledDetailListener(RepairSettledViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        if(holder.adapter.listener != null) {
            holder.adapter.listener.showDetail(holder.getAdapterPosition());
        }
    }
}
