/*
 * Sends cancelOrder with the row's position read at click time, so a row that has moved reports
 * where it is now; the click is ignored without a listener.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.View;

class RepairSettledCancelListener implements View.OnClickListener {
    final RepairSettledViewHolder holder;

    RepairSettledCancelListener(RepairSettledViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        if(holder.adapter.listener != null) {
            holder.adapter.listener.cancelOrder(holder.getAdapterPosition());
        }
    }
}
