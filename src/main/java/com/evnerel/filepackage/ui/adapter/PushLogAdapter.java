package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.a.a;
import com.jude.easyrecyclerview.a.e;

/**
 * Push log adapter. Every row is a PushLogHolder, whatever the view type.
 */
public class PushLogAdapter extends e {
    public PushLogAdapter(Context context) {
        super(context);
    }

    @Override
    public a b(ViewGroup parent, int viewType) {
        return new PushLogHolder(this, parent);
    }
}
