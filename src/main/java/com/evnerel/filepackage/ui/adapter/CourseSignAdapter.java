/*
 * Builds rows for a recycler list by creating one CourseSignViewHolder per row, and holds a
 * listener that classes in this package can read through the adapter.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class CourseSignAdapter extends RecyclerArrayAdapter {
    CourseSignListener listener;

    public CourseSignAdapter(Context context) {
        super(context);
    }

    /**
     * Only stores the listener, which may be null or replaced at any time.
     */
    public void setListener(CourseSignListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseSignViewHolder(this, parent);
    }
}
