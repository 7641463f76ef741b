/*
 * Shows one uploadable device task as its name with a checkbox whose state lives in the adapter's
 * shared map, not in the holder.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.evnerel.filepackage.bean.UploadDeviceBean;

public class UploadDeviceViewHolder extends BaseViewHolder<UploadDeviceBean> {
    final UploadDeviceAdapter adapter;
    private CheckBox checkBox;
    private TextView titleView;
    private TextView typeView;

    public UploadDeviceViewHolder(UploadDeviceAdapter adapter, ViewGroup itemView) {
        super(itemView, R.layout.offline_upload_item_layout);
        this.adapter = adapter;
        checkBox = (CheckBox) $(R.id.checkbox);
        titleView = (TextView) $(R.id.task_title);
        typeView = (TextView) $(R.id.task_type);
        // This list shows only the title, so the type line of the shared upload row layout is
        // hidden once, when the holder is made.
        typeView.setVisibility(View.GONE);
    }

    @Override
    public void setData(UploadDeviceBean task) {
        titleView.setText(task.getTskName());
        // A position never stored reads as false, so rows start unchecked.
        checkBox.setChecked(adapter.checkedStates.get(getAdapterPosition()));
        checkBox.setOnCheckedChangeListener(new UploadDeviceCheckListener(this));
    }
}
