/*
 * Pages through a list of image paths in a ViewPager using zoomable gesture image views. Each page
 * is inflated by createPagerHolder. bindImage then resolves its path through
 * PreferenceStore.serverUrl and loads it with Glide. A progress bar stays visible until
 * ImageLoadListener2 hides it at the end of the load.
 */
package com.evnerel.filepackage.ui.adapter;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.experience.filepackage.R;
import com.evnerel.filepackage.App;
import com.evnerel.filepackage.util.PreferenceStore;

import java.util.List;

public class ImagePagerAdapter extends com.alexvasilkov.gestures.commons.RecyclePagerAdapter {
    private List<String> paths;
    private ViewPager pager;

    public ImagePagerAdapter(List<String> paths, ViewPager pager) {
        this.paths = paths;
        this.pager = pager;
    }

    @Override
    public com.alexvasilkov.gestures.commons.RecyclePagerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createPagerHolder(parent);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(com.alexvasilkov.gestures.commons.RecyclePagerAdapter.ViewHolder holder, int position) {
        bindImage((PagerImageHolder) holder, position);
    }


    public void bindImage(PagerImageHolder holder, int position) {
        // Link the image view to the pager
        holder.imageView.getController().enableScrollInViewPager(pager);
        String path = paths.get(position);

        // The bar is shown again on every bind, because a recycled page may have had it hidden by
        // an earlier load.
        holder.progressBar.setVisibility(View.VISIBLE);
        // The application context ties the request to the app rather than to a screen, so Glide
        // does not cancel it when a screen stops.
        Glide.with(App.getInstance().getApplicationContext()).load(PreferenceStore.serverUrl(path)).listener(new ImageLoadListener2(this, holder)).into(holder.imageView);
    }



    public PagerImageHolder createPagerHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_pager_image, parent, false);
        return new PagerImageHolder(this, view);
    }
}
