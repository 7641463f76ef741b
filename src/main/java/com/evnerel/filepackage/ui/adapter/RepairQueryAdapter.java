package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Rows are RepairQueryViewHolder, which attaches no click handlers.
 */
public class RepairQueryAdapter extends com.jude.easyrecyclerview.a.e {
    public RepairQueryAdapter(Context context) {
        super(context);
    }

    @Override
    public com.jude.easyrecyclerview.a.a b(ViewGroup parent, int viewType) {
        return new RepairQueryViewHolder(this, parent);
    }
}
