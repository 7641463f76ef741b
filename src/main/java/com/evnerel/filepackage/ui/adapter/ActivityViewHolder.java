/*
 * Holds the views of one activity row and fills them from an ActivityBean: the image from a
 * resource id, the title, and a description that is shown only when there is one.
 */
package com.evnerel.filepackage.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.evnerel.filepackage.bean.ActivityBean;

public class ActivityViewHolder extends BaseViewHolder<ActivityBean> {

    final ActivityAdapter adapter;
    public ImageView imageView;
    public TextView titleView;
    public TextView descView;

    public ActivityViewHolder(ActivityAdapter adapter, ViewGroup itemView) {
        super(itemView, R.layout.item_work_list);
        this.adapter = adapter;
        imageView = (ImageView) $(R.id.image_view);
        titleView = (TextView) $(R.id.tv_title);
        descView = (TextView) $(R.id.tv_desc);
    }

    @Override
    public void setData(ActivityBean data) {
        super.setData(data);

        imageView.setImageResource(data.getImgRes());
        titleView.setText(data.getTitle());
        // Holders are recycled, so both branches set visibility: a null or empty description hides
        // the view, and a later bind with text must make it visible again.
        if(TextUtils.isEmpty(data.getDesc())) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setVisibility(View.VISIBLE);
            descView.setText(data.getDesc());
        }
    }
}
