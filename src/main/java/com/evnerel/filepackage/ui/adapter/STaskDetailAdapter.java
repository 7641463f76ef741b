/*
 * Array adapter for STaskDetailResult items that creates an STaskDetailViewHolder for every row,
 * passing itself so each holder keeps a reference to it.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.evnerel.filepackage.data.STaskDetailResult;

public class STaskDetailAdapter extends RecyclerArrayAdapter<STaskDetailResult> {
    public STaskDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new STaskDetailViewHolder(this, parent);
    }
}
