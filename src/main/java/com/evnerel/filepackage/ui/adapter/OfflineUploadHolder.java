/*
 * Binds one offline upload row: the task name as title, a date range built from the start and end
 * times, and a checkbox whose state lives in the adapter's shared array.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.data.MaintenanceTask;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class OfflineUploadHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<MaintenanceTask> {

    final OfflineUploadAdapter adapter;

    private CheckBox checkBox;
    private TextView titleView;
    private TextView typeView;

    public OfflineUploadHolder(OfflineUploadAdapter adapter, ViewGroup parent) {
        super(parent, R.layout.offline_upload_item_layout);
        this.adapter = adapter;

        checkBox = (CheckBox) $(R.id.checkbox);
        titleView = (TextView) $(R.id.task_title);
        typeView = (TextView) $(R.id.task_type);
    }

    @Override
    public void setData(MaintenanceTask maintenanceTask) {
        super.setData(maintenanceTask);

        titleView.setText(maintenanceTask.getTskPkName());

        String timeStr = "";

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Both times are parsed as "yyyy-MM-dd HH:mm:ss" and printed again as "yyyy-MM-dd", joined
        // by "至" and a line break. If either time fails to parse, the text stays empty.
        try {
            timeStr = simpleDateFormat.format(dateFormat.parse(maintenanceTask.getTskStartTime())) + "至\n" +
                    simpleDateFormat.format(dateFormat.parse(maintenanceTask.getTskEndTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        typeView.setText(timeStr);
        // Positions never put in the array read false. The checked state is restored before the
        // new listener is attached, and that listener then records later toggles for this row.
        checkBox.setChecked(adapter.checkedPositions.get(getAdapterPosition()));
        checkBox.setOnCheckedChangeListener(new OfflineUploadCheckListener(this));
    }
}
