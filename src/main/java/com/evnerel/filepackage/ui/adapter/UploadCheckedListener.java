/*
 * Writes each checkbox change into the adapter's shared selection map under the row's current
 * adapter position, so selections survive row recycling.
 */
package com.evnerel.filepackage.ui.adapter;

import android.widget.CompoundButton;

class UploadCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final UploadViewHolder holder;

    UploadCheckedListener(UploadViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        holder.adapter.checkedItems.put(holder.getAdapterPosition(), checked);
    }
}
