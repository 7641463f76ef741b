/*
 * Shows a sent push log entry in the message row layout, with the log's title in the title view
 * and its message body in the view where message rows show a date.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.evnerel.filepackage.data.RPushSentLog;

public class PushLogHolder extends BaseViewHolder<RPushSentLog> {
    final PushLogAdapter adapter;
    private TextView messageTitle;
    private TextView messageDetail;

    public PushLogHolder(PushLogAdapter adapater, ViewGroup parent) {
        super(parent, R.layout.message_list_item);
        this.adapter = adapater;
        // Both views are looked up once here rather than on each bind.
        messageTitle = (TextView) itemView.findViewById(R.id.message_title);
        messageDetail = (TextView) itemView.findViewById(R.id.message_detail);
    }

    @Override
    public void setData(RPushSentLog data) {
        super.setData(data);
        messageTitle.setText(data.getPslTitle());
        messageDetail.setText(data.getPslMessage());
    }
}
