/*
 * Lists KCourse items with KCourseViewHolder rows and holds the KCourseListener that the rows'
 * sign-up and detail buttons report to.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.evnerel.filepackage.data.KCourse;

public class KCourseAdapter extends RecyclerArrayAdapter<KCourse> {
    /**
     * Read by the click listeners each time a button is pressed, so it can be set before or after
     * rows are bound.
     */
    KCourseListener kCourseListener;

    public KCourseAdapter(Context context) {
        super(context);
    }

    public void setKCourseListener(KCourseListener kCourseListener) {
        this.kCourseListener = kCourseListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new KCourseViewHolder(this, parent);
    }
}
