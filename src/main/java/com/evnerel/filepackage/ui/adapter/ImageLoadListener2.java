package com.evnerel.filepackage.ui.adapter;

import android.view.View;

/**
 * Hides a page's progress bar once its image load ends, whatever the outcome.
 */
class ImageLoadListener2 implements com.a.a.h.e<String,com.a.a.d.d.b.b>{
    final ImagePagerAdapter adapter;
    final PagerImageHolder holder;

    ImageLoadListener2(ImagePagerAdapter adapter, PagerImageHolder holder) {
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
        // Failure hides the bar too, so a page whose load failed does not spin indefinitely.
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
