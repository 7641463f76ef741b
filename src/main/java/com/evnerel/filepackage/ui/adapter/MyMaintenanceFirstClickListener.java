/*
 * Sends a first-button click to the adapter's listener as onFirstButtonClick with the row's
 * position.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.View;

class MyMaintenanceFirstClickListener implements View.OnClickListener {
    private final MyMaintenanceTaskHolder holder;

    MyMaintenanceFirstClickListener(MyMaintenanceTaskHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.listener != null) {
            // The position is read at click time and can be NO_POSITION while list updates are
            // pending.
            holder.adapter.listener.onFirstButtonClick(holder.getAdapterPosition());
        }

    }
}
