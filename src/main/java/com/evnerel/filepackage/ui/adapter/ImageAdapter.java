/*
 * Recycler adapter that builds a DeviceInfoHolder for every row, passing itself and the parent
 * view and ignoring the view type.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

public class ImageAdapter extends com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter {
    public ImageAdapter(Context context) {
        super(context);
    }

    @Override
    public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeviceInfoHolder(this, parent);
    }
}
