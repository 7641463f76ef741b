/*
 * Binds an UploadMaintenanceBean as a checkbox row with its title, restoring the box from the
 * adapter's map and recording later changes back into it.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.evnerel.filepackage.bean.UploadMaintenanceBean;

public class UploadMaintenanceHolder extends BaseViewHolder<UploadMaintenanceBean> {
    private CheckBox checkBox;
    private TextView taskTitle;
    private TextView taskType;

    public UploadMaintenanceHolder(UploadMaintenanceAdapter adapter, ViewGroup parent) {
        super(parent, R.layout.offline_upload_item_layout);
        this.adapter = adapter;
        checkBox = $(R.id.checkbox);
        taskTitle = $(R.id.task_title);
        taskType = $(R.id.task_type);
        // The type label is hidden once here and is never shown by this holder.
        taskType.setVisibility(View.GONE);
    }

    final UploadMaintenanceAdapter adapter;


    @Override
    public void setData(UploadMaintenanceBean data) {
        taskTitle.setText(data.getTskName());
        // Positions missing from the map read as false, so such rows start unchecked. The previous
        // bind's listener is still attached during setChecked, but it refers to this same holder,
        // so it writes back the value just read.
        checkBox.setChecked(adapter.checkedStates.get(getAdapterPosition()));
        checkBox.setOnCheckedChangeListener(new UploadCheckChangeListener(this));
    }

}
