/*
 * Shows a grid of task file images in a RecyclerView in one of two modes. In edit mode, the
 * default, local paths are loaded and an extra trailing cell shows an add image. Clicks then go
 * through ImageGridClickListener to the OnImageGridListener. In view mode, server URLs are loaded
 * depending on the saved network setting, and a click opens a full-screen preview through
 * ImageGridPreviewListener.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.experience.filepackage.R;
import com.evnerel.filepackage.App;
import com.evnerel.filepackage.bean.QTaskFile;
import com.evnerel.filepackage.util.DeviceUtil;
import com.evnerel.filepackage.util.PreferenceStore;

import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter {
    Context context;
    List<QTaskFile> files;
    OnImageGridListener listener;

    private boolean showAddButton;
    private int networkMode;

    public ImageGridAdapter(Context context, List<QTaskFile> files) {
        this.showAddButton = true;
        this.context = context;
        this.files = files;
        // The network setting is read once here, so a later change only affects adapters created
        // afterwards.
        networkMode = PreferenceStore.getSettingInt("networkSetting");
    }

    public void setListener(OnImageGridListener listener) {
        this.listener = listener;
    }

    public void setShowAddButton(boolean showAddButton) {
        this.showAddButton = showAddButton;
    }

    @Override
    public int getItemCount() {
        // The add cell sits after the last file. With 3 files and the button shown, the count is 4
        // and position 3 is the add cell.
        return showAddButton ? files.size() + 1 : files.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        ImageGridHolder holder = (ImageGridHolder) holder1;

        if (showAddButton) {
            if (position < files.size()) {
                QTaskFile file = files.get(position);

                Glide.with(App.getInstance()).load(file.getTfPath()).into(holder.imageView);
            } else {
                Glide.with(App.getInstance()).load(Integer.valueOf(R.mipmap.add_image)).into(holder.imageView);
            }
            // Each bind captures its position, so the listener can tell a file cell from the add
            // cell.
            holder.imageView.setOnClickListener(new ImageGridClickListener(this, position));
        } else {
            // 0: always load, 1: load only on Wi-Fi
            if (networkMode == 0)
                Glide.with(App.getInstance()).load(PreferenceStore.serverUrl(files.get(position).getUrl())).into(holder.imageView);
            else if (networkMode == 1) {
                // When Wi-Fi is off, the image is cleared so a recycled cell does not keep showing
                // an earlier picture.
                if (DeviceUtil.isWifiConnected(context))
                    Glide.with(App.getInstance()).load(PreferenceStore.serverUrl(files.get(position).getUrl())).into(holder.imageView);
                else
                    holder.imageView.setImageDrawable(null);
            }
            holder.imageView.setOnClickListener(new ImageGridPreviewListener(this, position));
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_grid_item_layout, viewGroup, false);
        return new ImageGridHolder(this, view);
    }
}
