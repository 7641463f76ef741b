/*
 * Holds the views of one image page: a GestureImageView for the picture and a progress bar that
 * ImageLoadListener hides when loading ends. Both views are looked up once in the constructor from
 * the page's root view.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.experience.filepackage.R;

class ImageViewHolder extends com.alexvasilkov.gestures.commons.RecyclePagerAdapter.ViewHolder {

    final TaskFilePagerAdapter adapter;

    final GestureImageView imageView;
    final ProgressBar progressBar;

    ImageViewHolder(TaskFilePagerAdapter adapter, View component) {
        super(component);
        this.adapter = adapter;
        imageView = (GestureImageView) component.findViewById(R.id.image_view);
        progressBar = (ProgressBar) component.findViewById(R.id.load_progressbar);
    }
}
