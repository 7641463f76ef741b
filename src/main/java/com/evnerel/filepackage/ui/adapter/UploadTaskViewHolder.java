/*
 * Shows one task waiting to be uploaded as its name, a start-to-end time range and a checkbox
 * whose state is kept in the CheckableTaskAdapter's checkedItems map.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.evnerel.filepackage.data.STask;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class UploadTaskViewHolder extends BaseViewHolder<STask> {

    final CheckableTaskAdapter adapter;
    private CheckBox checkBox;
    private TextView titleView;
    private TextView typeView;

    public UploadTaskViewHolder(CheckableTaskAdapter adapter, ViewGroup itemView) {
        super(itemView, R.layout.offline_upload_item_layout);
        this.adapter = adapter;
        checkBox = (CheckBox) $(R.id.checkbox);
        titleView = (TextView) $(R.id.task_title);
        typeView = (TextView) $(R.id.task_type);
    }

    @Override
    public void setData(STask task) {
        super.setData(task);

        titleView.setText(task.getTskPedName());
        String time = "";

        DateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm");
        DateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Both times are parsed with the full date-time pattern and cut down to hours and
            // minutes, so a start of 08:30:00 and an end of 17:00:00 give "08:30-17:00"; if either
            // fails to parse, the assignment never runs and the range stays empty.
            time = simpleDateFormat2.format(simpleDateFormat1.parse(task.getTskStartTime())) + "-" + simpleDateFormat2.format(simpleDateFormat1.parse(task.getTskEndTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        typeView.setText(time);
        // Rows whose position has no entry in the map show unchecked.
        checkBox.setChecked(adapter.checkedItems.get(getAdapterPosition()));
        checkBox.setOnCheckedChangeListener(new UploadTaskCheckListener(this));
    }
}
