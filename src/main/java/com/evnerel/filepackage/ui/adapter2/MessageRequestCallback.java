/*
 * Handles the message list reply. On success it parses the "sentLogs" array into MessageData,
 * replaces or appends rows depending on startRow, advances the offset and clears firstLoad. On
 * error it stops the list-level loading state for a first page. Otherwise it only pauses the
 * load-more footer, so rows already loaded stay shown.
 */
package com.evnerel.filepackage.ui.adapter2;

import android.content.Context;

import com.evnerel.filepackage.data.MessageData;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

import java.util.List;

class MessageRequestCallback extends ToastCallback<String> {

    final MessageFragment fragment;

    MessageRequestCallback(MessageFragment myFragment, Context context) {
        super(context);
        this.fragment = myFragment;
    }

    @Override
    protected void showError(int code, String err) {
        super.showError(code, err);
        if (fragment.startRow == 0) {
            fragment.recyclerView.stopLoading();
        } else {
            fragment.adapter.pauseMore();
        }
    }

    @Override
    protected void onSuccess(String message, String rbody) {
        super.onSuccess(message, rbody);
        JsonMapper<MessageData> mapper = new JsonMapper<>(
                MessageData.class);
        List<MessageData> messageList = mapper.listFromJson(
                rbody, "sentLogs");
        // Offset 0 means a first load or a refresh, so old rows are dropped before adding.
        if (fragment.startRow == 0) {
            fragment.adapter.clear();
        }
        fragment.adapter.addAll(messageList);
        // Example: after the first page, startRow goes from 0 to 20, so the next load-more asks
        // for rows starting at 20.
        fragment.startRow += fragment.pageSize;
        fragment.firstLoad = false;
    }
}
