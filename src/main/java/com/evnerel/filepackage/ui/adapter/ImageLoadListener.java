/*
 * Glide request listener for a pager image. It hides the holder's progress bar once loading ends,
 * whether the image arrived or the load failed.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.View;

class ImageLoadListener implements com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> {

    final TaskFilePagerAdapter adapter;
    final ImageViewHolder holder;

    ImageLoadListener(TaskFilePagerAdapter adapter, ImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide go on and put the drawable into the target itself; this
        // listener only touches the progress bar.
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        // Also false here, so Glide still applies its own failure handling to the target.
        return false;
    }
}
