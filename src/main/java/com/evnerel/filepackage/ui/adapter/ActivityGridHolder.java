/*
 * Binds one grid cell. It inflates main_grid_item and, for each ActivityBean, shows its title in
 * the text view and its image resource in the image view.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.bean.ActivityBean;

public class ActivityGridHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<ActivityBean> {

    final ActivityGridAdapter adapter;

    public final ImageView imageView;
    public final TextView textView;

    public ActivityGridHolder(ActivityGridAdapter adapter, ViewGroup parent) {
        super(parent, R.layout.main_grid_item);
        this.adapter = adapter;
        imageView = (ImageView) $(R.id.item_image);
        textView = (TextView) $(R.id.item_text);
    }

    @Override
    public void setData(ActivityBean activityBean) {
        super.setData(activityBean);
        textView.setText(activityBean.getTitle());
        // getImgRes is passed as a drawable resource id, so it must name a resource packaged with
        // the app.
        imageView.setImageResource(activityBean.getImgRes());
    }
}
