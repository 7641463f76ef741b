/*
 * Binds an UploadBean to a checkable row that shows the task's name and the detail's type name;
 * the checkbox mirrors the adapter's selection map.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.bean.UploadBean;

public class UploadViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<UploadBean> {

    private TextView titleView;
    private TextView typeView;
    private CheckBox checkBox;

    final CheckableUploadAdapter adapter;

    public UploadViewHolder(CheckableUploadAdapter adapter, ViewGroup parent) {
        super(parent, R.layout.offline_upload_item_layout);

        checkBox = (CheckBox) $(R.id.checkbox);
        titleView = (TextView) $(R.id.task_title);
        typeView = (TextView) $(R.id.task_type);

        this.adapter = adapter;
    }

    @Override
    public void setData(UploadBean uploadBean) {
        super.setData(uploadBean);

        titleView.setText(uploadBean.getTask().getTskPeName());
        typeView.setText(uploadBean.getTaskDetail().getTskdPpName());
        // The state is restored before the new listener is attached. A listener left from the
        // previous bind belongs to this same holder, so if it fires it writes back the value just
        // read at the same position; positions never stored read as false.
        checkBox.setChecked(adapter.checkedItems.get(getAdapterPosition()));
        checkBox.setOnCheckedChangeListener(new UploadCheckedListener(this));
    }
}
