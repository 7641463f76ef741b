/*
 * Holds the single image view of one grid cell, looked up from the inflated item layout, together
 * with the adapter that created it.
 */
package com.evnerel.filepackage.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.experience.filepackage.R;

class ImageGridHolder extends RecyclerView.ViewHolder {
    final ImageGridAdapter owner;
    ImageView imageView;

    public ImageGridHolder(ImageGridAdapter adapter, View itemView) {
        super(itemView);
        owner = adapter;
        imageView = (ImageView) itemView.findViewById(R.id.image_view);
    }

}
