/*
 * Array adapter for TaskSearchData results that creates a TaskSearchViewHolder per row; it adds no
 * state or listeners of its own.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.evnerel.filepackage.data.TaskSearchData;

public class TaskSearchAdapter2 extends RecyclerArrayAdapter<TaskSearchData> {

    public TaskSearchAdapter2(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaskSearchViewHolder(this, parent);
    }
}
