/*
 * Adapter for active repair tasks held as TaskListBean items; its rows are RepairTaskViewHolder
 * instances, whose buttons route to the listener set here.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

public class RepairTaskAdapter extends com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<com.evnerel.filepackage.data.TaskListBean> {

    /**
     * May stay null; every row listener checks it at click time before calling.
     */
    RepairTaskActionListener listener;

    public RepairTaskAdapter(Context context) {
        super(context);
    }

    public void setListener(RepairTaskActionListener listener) {
        this.listener = listener;
    }

    @Override
    public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RepairTaskViewHolder(this, parent);
    }
}
