/*
 * Adapter for RPushSentLog entries that creates a PushLogHolder for each row and passes itself to
 * the holder.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class PushLogAdapter extends RecyclerArrayAdapter<com.evnerel.filepackage.data.RPushSentLog> {
    public PushLogAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PushLogHolder(this, parent);
    }
}
