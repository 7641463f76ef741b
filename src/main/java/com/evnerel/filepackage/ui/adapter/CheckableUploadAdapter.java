/*
 * Shows UploadBean rows that each have a checkbox. UploadViewHolder reads the checked state from
 * the map held here and UploadCheckedListener writes it back, keyed by adapter position.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;

public class CheckableUploadAdapter extends com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<com.evnerel.filepackage.bean.UploadBean> {
    /**
     * Stored by reference from the caller, which reads the selections from the same object;
     * positions that were never stored count as unchecked.
     */
    SparseBooleanArray checkedItems;
    public CheckableUploadAdapter(Context context, SparseBooleanArray checkedItems) {
        super(context);
        this.checkedItems = checkedItems;
    }

    @Override
    public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new UploadViewHolder(this, parent);
    }
}
