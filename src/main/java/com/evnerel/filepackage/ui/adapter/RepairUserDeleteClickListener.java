/*
 * Reports a delete click on a repair user row to the adapter's delete listener, using the holder's
 * position at the moment of the click.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.View;

class RepairUserDeleteClickListener implements View.OnClickListener {
    final RepairUserViewHolder holder;

    RepairUserDeleteClickListener(RepairUserViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if(holder.adapter.deleteListener != null) {
            holder.adapter.deleteListener.onItemDelete(holder.getAdapterPosition());
        }
    }
}
