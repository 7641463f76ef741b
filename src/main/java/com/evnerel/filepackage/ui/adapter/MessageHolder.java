/*
 * Shows a message row with its title and the day it was added, formatted as a four-digit year, a
 * two-digit month and a two-digit day joined by hyphens.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.evnerel.filepackage.data.MessageData;

import java.text.SimpleDateFormat;

public class MessageHolder extends BaseViewHolder<MessageData> {
    private TextView messageTitle;
    private TextView messageDetail;

    public MessageHolder(MessageAdapter adapter, ViewGroup itemView) {
        super(itemView, R.layout.message_list_item);
        this.adapter = adapter;
        messageTitle = $(R.id.message_title);
        messageDetail = $(R.id.message_detail);
    }

    final MessageAdapter adapter;

    @Override
    public void setData(MessageData data) {
        super.setData(data);
        messageTitle.setText(data.getMsgTitle());
        // A new formatter is made on each bind, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared; it uses the default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        messageDetail.setText(sdf.format(data.getMsgAddTime()));
    }
}
