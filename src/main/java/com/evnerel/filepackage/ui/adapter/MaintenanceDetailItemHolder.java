/*
 * Binds every MaintenanceTask after the first into a four-field row with the device name, the two
 * device identifiers and the location.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.evnerel.filepackage.data.MaintenanceTask;

class MaintenanceDetailItemHolder extends BaseViewHolder<MaintenanceTask> {
    final MaintenanceDetailAdapter2 adapter;

    private TextView deviceName;
    private TextView deviceNo;
    private TextView deviceNumber;
    private TextView floor;

    public MaintenanceDetailItemHolder(MaintenanceDetailAdapter2 adapter, ViewGroup parent) {
        super(parent, R.layout.mymaintenance_detail_item);
        this.adapter = adapter;

        deviceName = $(R.id.tv_device_name);
        deviceNo = $(R.id.tv_device_no);
        deviceNumber = $(R.id.tv_device_number);
        floor = $(R.id.tv_floor);
    }

    @Override
    public void setData(MaintenanceTask data) {
        super.setData(data);

        // These views take the same getters as the matching header views, so each field reads the
        // same way in both layouts.
        deviceName.setText(data.getTskPedThree());
        deviceNo.setText(data.getTskDeviceNumber());
        deviceNumber.setText(data.getTskDeviceNo());
        floor.setText(data.getTskLocation());
    }
}
