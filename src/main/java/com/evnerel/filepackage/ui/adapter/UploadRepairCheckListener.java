/*
 * Records a repair row's checkbox change in the adapter's checked-state map, keyed by the holder's
 * adapter position when the change happens.
 */
package com.evnerel.filepackage.ui.adapter;

import android.widget.CompoundButton;

class UploadRepairCheckListener implements CompoundButton.OnCheckedChangeListener {
    final UploadRepairViewHolder holder;

    UploadRepairCheckListener(UploadRepairViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        holder.adapter.checkedStates.put(holder.getAdapterPosition(), isChecked);
    }
}
