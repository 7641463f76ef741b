/*
 * Creates UploadMaintenanceHolder rows and keeps the checked-state map supplied by the caller,
 * which holders read and write by position.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class UploadMaintenanceAdapter extends RecyclerArrayAdapter {
    SparseBooleanArray checkedStates;

    /**
     * The map is stored as given, not copied, so the caller sees every change the rows record in
     * it.
     */
    public UploadMaintenanceAdapter(Context context, SparseBooleanArray states) {
        super(context);
        this.checkedStates = states;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new UploadMaintenanceHolder(this, parent);
    }

}
