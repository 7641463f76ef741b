/*
 * Pull-to-refresh hook. It resets the offset to 0 before reloading, so MessageRequestCallback
 * clears the list and the first page replaces it.
 */
package com.evnerel.filepackage.ui.adapter2;

import android.support.v4.widget.SwipeRefreshLayout;

class MessageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MessageFragment fragment;

    MessageRefreshListener(MessageFragment myFragment) {
        this.fragment = myFragment;
    }

    @Override
    public void onRefresh() {
        fragment.startRow = 0;
        fragment. loadMessages();
    }
}
