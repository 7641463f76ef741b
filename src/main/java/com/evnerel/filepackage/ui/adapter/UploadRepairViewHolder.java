/*
 * Shows one repair task waiting to be uploaded as its task code and type name, with a checkbox
 * whose state is read from and written to the adapter's shared map.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.evnerel.filepackage.bean.UploadRepairBean;

public class UploadRepairViewHolder extends BaseViewHolder<UploadRepairBean> {

    final UploadRepairAdapter adapter;
    private CheckBox checkBox;
    private TextView titleView;
    private TextView typeView;

    public UploadRepairViewHolder(UploadRepairAdapter adapter, ViewGroup itemView) {
        super(itemView, R.layout.offline_upload_item_layout);
        this.adapter = adapter;
        checkBox = (CheckBox) $(R.id.checkbox);
        titleView = (TextView) $(R.id.task_title);
        typeView = (TextView) $(R.id.task_type);
    }

    @Override
    public void setData(UploadRepairBean task) {
        super.setData(task);

        titleView.setText(task.getTask().getTskCode());
        typeView.setText(task.getTask().getTskMcName());
        // The stored state is applied before the new listener is attached; positions with no entry
        // read as false, so they show unchecked.
        checkBox.setChecked(adapter.checkedStates.get(getAdapterPosition()));
        checkBox.setOnCheckedChangeListener(new UploadRepairCheckListener(this));
    }
}
