/*
 * Load-more hook for the message adapter. It fetches the next page using whatever offset
 * MessageRequestCallback last left in startRow.
 */
package com.evnerel.filepackage.ui.adapter2;

class MessageLoadMoreListener implements com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener {

    final MessageFragment fragment;

    MessageLoadMoreListener(MessageFragment myFragment) {
        this.fragment = myFragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadMessages();
    }
}
