/*
 * Untyped adapter whose rows are RepairQueryViewHolder instances, so its items must be RTask
 * objects for that holder's setData to accept them.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

public class RepairQueryAdapter extends com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter {
    public RepairQueryAdapter(Context context) {
        super(context);
    }

    @Override
    public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RepairQueryViewHolder(this, parent);
    }
}
