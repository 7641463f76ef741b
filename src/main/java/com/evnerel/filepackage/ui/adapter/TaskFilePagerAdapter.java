/*
 * Pages through task files in a ViewPager with zoomable image views, taking each image from a
 * QTaskFile. bindImage prefers the file's URL and falls back to its local path. It passes the
 * result through PreferenceStore.serverUrl and loads it with Glide, with an ImageLoadListener
 * attached for the page. Pages are inflated from the same layout as ImagePagerAdapter and wrapped
 * in ImageViewHolder.
 */
package com.evnerel.filepackage.ui.adapter;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.experience.filepackage.R;
import com.evnerel.filepackage.App;
import com.evnerel.filepackage.bean.QTaskFile;
import com.evnerel.filepackage.util.PreferenceStore;

import java.util.List;

public class TaskFilePagerAdapter extends com.alexvasilkov.gestures.commons.RecyclePagerAdapter {
    private List<QTaskFile> files;
    private ViewPager pager;

    public TaskFilePagerAdapter(List<QTaskFile> files, ViewPager pager) {
        this.files = files;
        this.pager = pager;
    }

    @Override
    public com.alexvasilkov.gestures.commons.RecyclePagerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createPagerHolder(parent);
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(com.alexvasilkov.gestures.commons.RecyclePagerAdapter.ViewHolder holder, int position) {
        // The cast holds because createPagerHolder is the only source of holders and always
        // returns an ImageViewHolder.
        bindImage((ImageViewHolder) holder, position);
    }


    public void bindImage(ImageViewHolder holder, int position) {
        // Link the image view to the pager
        holder.imageView.getController().enableScrollInViewPager(pager);
        // A null or empty URL falls back to the local path, which is then also passed through
        // serverUrl.
        String path = files.get(position).getUrl();
        if(TextUtils.isEmpty(path))
            path = files.get(position).getTfPath();
        // The bar is shown on each bind, since a recycled page may still have it hidden from its
        // last load.
        holder.progressBar.setVisibility(View.VISIBLE);
        // The application context keeps the request tied to the app rather than to the screen
        // showing the pager.
        Glide.with(App.getInstance().getApplicationContext()).load(PreferenceStore.serverUrl(path)).listener(new ImageLoadListener(this, holder)).into(holder.imageView);
    }



    public ImageViewHolder createPagerHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_pager_image, parent, false);
        return new ImageViewHolder(this, view);
    }
}
