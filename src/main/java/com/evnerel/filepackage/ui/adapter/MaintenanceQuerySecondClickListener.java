/*
 * Sends a second-button click to the page's listener as onItemChecked, if a listener is set.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.View;

class MaintenanceQuerySecondClickListener implements View.OnClickListener {
    final MaintenanceTaskQueryHolder holder;

    MaintenanceQuerySecondClickListener(MaintenanceTaskQueryHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.page.listener != null) {
            // The position is read at click time and can be NO_POSITION while list updates are
            // pending.
            holder.page.listener.onItemChecked(holder.getAdapterPosition());
        }
    }
}
