package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Adapter for pending repair tasks. The listener stays null until setListener is called, and row
 * clicks are ignored while it is null.
 */
public class RepairTaskAdapter extends com.jude.easyrecyclerview.a.e {

    RepairTaskActionListener listener;

    public RepairTaskAdapter(Context context) {
        super(context);
    }

    public void setListener(RepairTaskActionListener listener) {
        this.listener = listener;
    }

    @Override
    public com.jude.easyrecyclerview.a.a b(ViewGroup parent, int viewType) {
        return new RepairTaskViewHolder(this, parent);
    }
}
