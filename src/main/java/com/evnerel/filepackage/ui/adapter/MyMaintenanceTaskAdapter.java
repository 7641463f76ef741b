/*
 * Creates MyMaintenanceTaskHolder rows and keeps the listener that the holders' click handlers
 * read on each click, so it can be set or replaced after rows exist.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MyMaintenanceTaskAdapter extends RecyclerArrayAdapter {

    MyMaintenanceTaskListener listener;

    public MyMaintenanceTaskAdapter(Context context) {
        super(context);
    }

    public void setListener(MyMaintenanceTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyMaintenanceTaskHolder(this, parent);
    }
}
