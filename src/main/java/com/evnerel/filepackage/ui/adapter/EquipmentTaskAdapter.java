/*
 * Creates EquipmentTaskHolder rows and keeps two settings that holders read while binding: the
 * action listener and whether the button bar is shown.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class EquipmentTaskAdapter extends RecyclerArrayAdapter {
    public EquipmentTaskAdapter(Context context) {
        super(context);
    }

    EquipmentTaskListener listener;
    boolean showButtons = true;

    public void setListener(EquipmentTaskListener listener) {
        this.listener = listener;
    }

    /**
     * Only rows bound after this call pick up the change, because the setter does not refresh rows
     * already on screen.
     */
    public void setShowButtons(boolean showButtons) {
        this.showButtons = showButtons;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new EquipmentTaskHolder(this, parent);
    }
}
