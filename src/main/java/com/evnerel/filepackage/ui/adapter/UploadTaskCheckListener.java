/*
 * Stores a task row's checkbox change in the adapter's checkedItems map under the holder's current
 * adapter position.
 */
package com.evnerel.filepackage.ui.adapter;

import android.widget.CompoundButton;

class UploadTaskCheckListener implements CompoundButton.OnCheckedChangeListener {
    final UploadTaskViewHolder holder;

    UploadTaskCheckListener(UploadTaskViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        holder.adapter.checkedItems.put(holder.getAdapterPosition(), isChecked);
    }
}
