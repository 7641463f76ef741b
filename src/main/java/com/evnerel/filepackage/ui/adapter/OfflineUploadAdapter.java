/*
 * Adapter for the offline upload list whose holders read and write check states in the
 * SparseBooleanArray passed in, keyed by adapter position. The adapter keeps that array by
 * reference and never creates its own.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;

public class OfflineUploadAdapter extends com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter {

    SparseBooleanArray checkedPositions;

    public OfflineUploadAdapter(Context context, SparseBooleanArray checkedPositions) {
        super(context);
        this.checkedPositions = checkedPositions;
    }

    @Override
    public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OfflineUploadHolder(this, parent);
    }
}
