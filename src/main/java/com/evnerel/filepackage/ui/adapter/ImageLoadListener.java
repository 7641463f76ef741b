package com.evnerel.filepackage.ui.adapter;

import android.view.View;

/**
 * Load listener for the image pager. Hides the holder's progress bar when a load ends, on success
 * and on failure alike. Both return false.
 */
class ImageLoadListener implements com.a.a.h.e<String, com.a.a.d.d.b.b> {

    final TaskFilePagerAdapter adapter;
    final ImageViewHolder holder;

    ImageLoadListener(TaskFilePagerAdapter adapter, ImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean a(com.a.a.d.d.b.b resource, String model, com.a.a.h.b.k<com.a.a.d.d.b.b> target, boolean isFromMemoryCache, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean a(Exception e, String model, com.a.a.h.b.k<com.a.a.d.d.b.b> target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
