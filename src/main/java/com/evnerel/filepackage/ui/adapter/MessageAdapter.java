/*
 * Adapter for a list of MessageData that creates a MessageHolder for each row and passes itself to
 * it.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MessageAdapter extends RecyclerArrayAdapter<com.evnerel.filepackage.data.MessageData>{

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(this,parent);
    }
}
