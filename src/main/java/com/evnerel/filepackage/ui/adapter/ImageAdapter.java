package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Every row uses DeviceInfoHolder, whatever its view type.
 */
public class ImageAdapter extends com.jude.easyrecyclerview.a.e {
    public ImageAdapter(Context context) {
        super(context);
    }

    @Override
    public com.jude.easyrecyclerview.a.a b(ViewGroup parent, int viewType) {
        return new DeviceInfoHolder(this, parent);
    }
}
