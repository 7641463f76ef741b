/*
 * Lists repair tasks for upload with a checkbox per row, keeping checked states by adapter
 * position in a SparseBooleanArray that the caller passes in and can read back.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class UploadRepairAdapter extends RecyclerArrayAdapter {
    SparseBooleanArray checkedStates;

    public UploadRepairAdapter(Context context, SparseBooleanArray checkedStates) {
        super(context);
        this.checkedStates = checkedStates;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new UploadRepairViewHolder(this, parent);
    }
}
