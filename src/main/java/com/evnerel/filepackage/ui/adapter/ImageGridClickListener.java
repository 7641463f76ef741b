/*
 * Routes a click on a grid cell to the adapter's listener. A position inside the file list reports
 * that item, and the position after it reports the add cell. Nothing happens when no listener is
 * set.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.View;

class ImageGridClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    final int position;

    ImageGridClickListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            if(position < adapter.files.size()) {
                adapter.listener.onItemClick(position);
            }else{
                adapter.listener.onAddClick();
            }
        }
    }
}
