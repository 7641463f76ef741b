package com.evnerel.filepackage.ui.adapter2;

class MessageLoadMoreListener implements com.jude.easyrecyclerview.a.k {

    final MessageFragment fragment;

    MessageLoadMoreListener(MessageFragment myFragment) {
        this.fragment = myFragment;
    }

    @Override
    public void a() {
        fragment.loadMessages();
    }
}
