/*
 * Adapts a list of exam result items for an EasyRecyclerView list, building every row as an
 * ExamResultHolder tied to this adapter.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

public class ExamResultAdapter extends com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter{

    public ExamResultAdapter(Context context) {
        super(context);
    }

    @Override
    public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExamResultHolder(this,parent);
    }

}
