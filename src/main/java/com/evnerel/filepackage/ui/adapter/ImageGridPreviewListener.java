/*
 * Opens ViewImageActivity for the tapped grid cell, passing the adapter's whole file list, the
 * tapped position and a flag that turns editing off.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.evnerel.filepackage.ui.ViewImageActivity;

import java.io.Serializable;

class ImageGridPreviewListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    final int position;

    ImageGridPreviewListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ViewImageActivity.class);
        // The cast fails at run time unless the concrete list class is Serializable, and its
        // elements must also serialize when the intent is sent.
        intent.putExtra("imgPaths", (Serializable) adapter.files);
        intent.putExtra("position", position);
        intent.putExtra("canEdit", false);
        adapter.context.startActivity(intent);
    }
}
