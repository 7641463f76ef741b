/*
 * Click hook on the message list's error view. It puts the list back into its loading state and
 * requests the page at the current startRow again.
 */
package com.evnerel.filepackage.ui.adapter2;

import android.view.View;

class MessageRetryListener implements View.OnClickListener {

    final MessageFragment fragment;

    MessageRetryListener(MessageFragment myFragment) {
        this.fragment = myFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.recyclerView.startLoading();
        fragment. loadMessages();
    }
}
