package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.a.a;
import com.jude.easyrecyclerview.a.e;

/**
 * Message list adapter. Every row uses MessageHolder, whatever the view type.
 */
public class MessageAdapter extends e{

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public a b(ViewGroup parent, int viewType) {
        return new MessageHolder(this,parent);
    }
}
