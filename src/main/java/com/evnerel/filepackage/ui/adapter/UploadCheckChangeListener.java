/*
 * Records each change of a row's checkbox into the adapter's shared map from position to checked
 * state, under the row's position at the moment of the change.
 */
package com.evnerel.filepackage.ui.adapter;

import android.widget.CompoundButton;

class UploadCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final UploadMaintenanceHolder holder;

    UploadCheckChangeListener(UploadMaintenanceHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        holder.adapter.checkedStates.put(holder.getAdapterPosition(), isChecked);
    }
}
