/*
 * Untyped adapter for settled repair tasks; its rows are RepairSettledViewHolder instances, which
 * expect TaskListBean items.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

public class RepairSettledAdapter extends com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter {

    /**
     * Optional; the row's click listeners read it at click time and do nothing while it is null.
     */
    RepairSettledActionListener listener;

    public RepairSettledAdapter(Context context) {
        super(context);
    }

    public void setListener(RepairSettledActionListener listener) {
        this.listener = listener;
    }

    @Override
    public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RepairSettledViewHolder(this, parent);
    }
}
