/*
 * Adapter that creates a MaintenanceTaskQueryHolder for every row. It keeps the ItemActionListener
 * and the mode value given by its owner.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

public class ItemActionAdapter extends com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter {

    /**
     * Null until setListener is called.
     */
    ItemActionListener listener;
    int mode;

    public ItemActionAdapter(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MaintenanceTaskQueryHolder(this, parent);
    }
}
