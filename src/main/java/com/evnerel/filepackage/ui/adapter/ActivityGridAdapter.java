/*
 * Grid adapter whose rows all use ActivityGridHolder, whatever the view type, so each item is
 * expected to be an ActivityBean.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

public class ActivityGridAdapter extends com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter {

    public ActivityGridAdapter(Context context) {
        super(context);
    }

    @Override
    public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActivityGridHolder(this, parent);
    }
}
