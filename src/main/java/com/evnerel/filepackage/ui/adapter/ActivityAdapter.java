/*
 * Binds a list of ActivityBean items into a RecyclerView through the easyrecyclerview array
 * adapter, creating one ActivityViewHolder per item view, which then fills that view on each bind.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.evnerel.filepackage.bean.ActivityBean;

public class ActivityAdapter extends RecyclerArrayAdapter<ActivityBean> {

    public ActivityAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActivityViewHolder(this, parent);
    }
}
