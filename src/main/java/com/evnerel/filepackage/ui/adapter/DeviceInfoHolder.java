/*
 * Shows one SDeviceInfo as a list row. The constructor inflates the row layout and looks up the
 * eight text views once, and each bind copies the record's fields into them.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.evnerel.filepackage.data.SDeviceInfo;

public class DeviceInfoHolder extends BaseViewHolder<SDeviceInfo> {
    private TextView theirSys;
    private TextView deviceName;
    private TextView project;
    private TextView deviceNo;
    private TextView deviceNumber;
    private TextView area;
    private TextView installSite;
    private TextView fileCount;

    /**
     * Lookups happen here, once per holder, rather than on every bind, because the holder is
     * reused for many rows.
     */
    public DeviceInfoHolder(ImageAdapter adapter, ViewGroup itemView) {
        super(itemView, R.layout.device_info_query_list_item);
        this.adapter = adapter;
        theirSys = $(R.id.tv_their_sys);
        deviceName = $(R.id.tv_device_name);
        project = $(R.id.tv_project);
        deviceNo = $(R.id.tv_device_no);
        deviceNumber = $(R.id.tv_device_number);
        area = $(R.id.tv_area);
        installSite = $(R.id.tv_instal_site);
        fileCount = $(R.id.tv_file_count);

    }

    final ImageAdapter adapter;

    @Override
    public void setData(SDeviceInfo data) {
        theirSys.setText(data.getDiTheirSys());
        deviceName.setText(data.getDiDeviceName());
        project.setText(data.getDiProjectName());
        deviceNo.setText(data.getDiDeviceNo());
        deviceNumber.setText(data.getDiDeviceNumber());
        area.setText(data.getDiArea());
        installSite.setText(data.getDiInstalSite());
        // Appending an empty string turns the count into a String; if the count is an int, passing
        // it directly would select setText(int), which treats the number as a string resource id.
        fileCount.setText(data.getDiFileCount() + "");
    }
}
