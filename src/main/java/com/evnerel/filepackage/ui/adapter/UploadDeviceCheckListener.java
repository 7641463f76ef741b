/*
 * Writes a checkbox change into the adapter's shared checked-state map under the holder's current
 * adapter position.
 */
package com.evnerel.filepackage.ui.adapter;

import android.widget.CompoundButton;

class UploadDeviceCheckListener implements CompoundButton.OnCheckedChangeListener {
    final UploadDeviceViewHolder holder;

    UploadDeviceCheckListener(UploadDeviceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        holder.adapter.checkedStates.put(holder.getAdapterPosition(), isChecked);
    }
}
