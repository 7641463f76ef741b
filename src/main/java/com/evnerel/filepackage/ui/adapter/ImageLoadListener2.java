/*
 * Hides a pager page's progress bar once Glide finishes loading that page's image, whether the
 * load succeeded or failed.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.View;

class ImageLoadListener2 implements com.bumptech.glide.request.RequestListener<String,com.bumptech.glide.load.resource.drawable.GlideDrawable>{
    final ImagePagerAdapter adapter;
    final PagerImageHolder holder;

    ImageLoadListener2(ImagePagerAdapter adapter, PagerImageHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide go on and place the image into the target as usual.
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide carry on with its normal failure handling for the target.
        return false;
    }
}
