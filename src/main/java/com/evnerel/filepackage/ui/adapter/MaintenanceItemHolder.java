/*
 * Binds one maintenance task item row: the item title and its result text, with the result colored
 * to flag items not yet done.
 */
package com.evnerel.filepackage.ui.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.data.MaintenanceTaskItem;

public class MaintenanceItemHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<MaintenanceTaskItem> {

    final MaintenanceDetailAdapter adapter;

    private TextView title;
    private TextView result;

    public MaintenanceItemHolder(MaintenanceDetailAdapter adapter, ViewGroup parent) {
        super(parent, R.layout.maintenance_detail_item1);
        this.adapter = adapter;

        title = (TextView) $(R.id.tv_title);
        result = (TextView) $(R.id.tv_result);
    }

    @Override
    public void setData(MaintenanceTaskItem maintenanceTaskItem) {
        super.setData(maintenanceTaskItem);

        title.setText(maintenanceTaskItem.getTskiTitle());

        // The result is red when it is empty or null, or equals the literal "未操作"; any other
        // result is black. The color is reset on each bind, so a recycled row never keeps the
        // previous row's color.
        if (TextUtils.isEmpty(maintenanceTaskItem.getTskiResult()) ||
                TextUtils.equals("未操作", maintenanceTaskItem.getTskiResult())) {
            result.setTextColor(getContext().getResources().getColor(R.color.red));
        } else {
            result.setTextColor(getContext().getResources().getColor(R.color.black));
        }

        result.setText(maintenanceTaskItem.getTskiResult());
    }
}
