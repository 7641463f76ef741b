/*
 * Adapter for TaskSearchData results that creates a TaskSearchHolder for each row and hands it the
 * adapter.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class TaskSearchAdapter extends RecyclerArrayAdapter<com.evnerel.filepackage.data.TaskSearchData> {
    public TaskSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaskSearchHolder(this, parent);
    }
}
