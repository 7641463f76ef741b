/*
 * Records a row's checkbox change in the adapter's shared check-state array under the holder's
 * current adapter position, so the state survives view recycling.
 */
package com.evnerel.filepackage.ui.adapter;

import android.widget.CompoundButton;

class OfflineUploadCheckListener implements CompoundButton.OnCheckedChangeListener {

    final OfflineUploadHolder holder;

    OfflineUploadCheckListener(OfflineUploadHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        holder.adapter.checkedPositions.put(holder.getAdapterPosition(), b);
    }
}
