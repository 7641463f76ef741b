/*
 * Shows one task detail result as four text fields: the detail title, the item name, the recorded
 * value and its unit, each copied as is from the result.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.evnerel.filepackage.data.STaskDetailResult;

public class STaskDetailViewHolder extends BaseViewHolder<STaskDetailResult> {
    final STaskDetailAdapter adapter;
    private TextView titleView;
    private TextView nameView;
    private TextView valueView;
    private TextView unitView;

    public STaskDetailViewHolder(STaskDetailAdapter adapter, ViewGroup itemView) {
        super(itemView, R.layout.equipment_task_detail_item);
        this.adapter = adapter;
        titleView = (TextView) $(R.id.detail_title);
        nameView = (TextView) $(R.id.detail_name);
        valueView = (TextView) $(R.id.detail_value);
        unitView = (TextView) $(R.id.detail_unit);
    }

    @Override
    public void setData(STaskDetailResult data) {
        super.setData(data);

        titleView.setText(data.getTskdTitle());
        nameView.setText(data.getSsName());
        // Value and unit sit in separate views, so the unit text is not appended to the value
        // here.
        valueView.setText(data.getTrValue());
        unitView.setText(data.getSsUnit());
    }
}
