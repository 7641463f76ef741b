/*
 * Sends a second-button click to the adapter's listener as onSecondButtonClick with the row's
 * position.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.View;

class MyMaintenanceSecondClickListener implements View.OnClickListener {
    final MyMaintenanceTaskHolder holder;

    MyMaintenanceSecondClickListener(MyMaintenanceTaskHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.listener != null) {
            // The position is read at click time and can be NO_POSITION while list updates are
            // pending.
            holder.adapter.listener.onSecondButtonClick(holder.getAdapterPosition());
        }
    }
}
