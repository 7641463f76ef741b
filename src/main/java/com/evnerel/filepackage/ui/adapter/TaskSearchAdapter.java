package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.a.a;
import com.jude.easyrecyclerview.a.e;

/**
 * Task search adapter. Every row is a TaskSearchHolder, whatever the view type.
 */
public class TaskSearchAdapter extends e {
    public TaskSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public a b(ViewGroup parent, int viewType) {
        return new TaskSearchHolder(this, parent);
    }
}
