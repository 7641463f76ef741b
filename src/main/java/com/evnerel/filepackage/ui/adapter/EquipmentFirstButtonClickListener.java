/*
 * Forwards a click on a row's first button to the adapter's listener, with the task captured when
 * the row was bound.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.View;

import com.evnerel.filepackage.data.STask;

class EquipmentFirstButtonClickListener implements View.OnClickListener {
    final EquipmentTaskHolder holder;
    private final STask task;

    EquipmentFirstButtonClickListener(EquipmentTaskHolder holder, STask task) {
        this.holder = holder;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time; with none set, the click does nothing.
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onFirstAction(task);
        }
    }
}
