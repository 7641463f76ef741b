/*
 * Holds one pager page's zoomable image view and loading progress bar, both looked up from the
 * inflated page layout, plus its adapter. ImageLoadListener2 reaches the progress bar through this
 * holder.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.experience.filepackage.R;

class PagerImageHolder extends com.alexvasilkov.gestures.commons.RecyclePagerAdapter.ViewHolder {
    final ImagePagerAdapter adapter;

    final GestureImageView imageView;
    final ProgressBar progressBar;

    PagerImageHolder(ImagePagerAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        imageView = (GestureImageView) view.findViewById(R.id.image_view);
        progressBar = (ProgressBar) view.findViewById(R.id.load_progressbar);
    }

}
