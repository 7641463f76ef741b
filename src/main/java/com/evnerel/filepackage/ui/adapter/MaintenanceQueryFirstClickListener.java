/*
 * Sends a first-button click to the page's listener as onItemUnchecked, if a listener is set.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.View;

class MaintenanceQueryFirstClickListener implements View.OnClickListener {
    private final MaintenanceTaskQueryHolder holder;

    MaintenanceQueryFirstClickListener(MaintenanceTaskQueryHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.page.listener != null) {
            // The position is read at click time, so it follows moves, and it can be NO_POSITION
            // while list updates are pending.
            holder.page.listener.onItemUnchecked(holder.getAdapterPosition());
        }
    }
}
