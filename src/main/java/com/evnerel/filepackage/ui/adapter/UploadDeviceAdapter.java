/*
 * Lists UploadDeviceBean items with a checkbox per row and records each box's state in a
 * SparseBooleanArray supplied by the caller.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.evnerel.filepackage.bean.UploadDeviceBean;

public class UploadDeviceAdapter extends RecyclerArrayAdapter<UploadDeviceBean> {

    /**
     * Keyed by adapter position; the caller keeps the same instance, so it can read back which
     * rows are checked.
     */
    SparseBooleanArray checkedStates;

    public UploadDeviceAdapter(Context context, SparseBooleanArray checkedStates) {
        super(context);
        this.checkedStates = checkedStates;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new UploadDeviceViewHolder(this, parent);
    }
}
