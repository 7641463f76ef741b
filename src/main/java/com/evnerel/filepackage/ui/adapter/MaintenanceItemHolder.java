package com.evnerel.filepackage.ui.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.data.MaintenanceTaskItem;

/**
 * Check item row that shows the title and the result.
 */
public class MaintenanceItemHolder extends com.jude.easyrecyclerview.a.a<MaintenanceTaskItem> {

    final MaintenanceDetailAdapter adapter;

    private TextView title;
    private TextView result;

    public MaintenanceItemHolder(MaintenanceDetailAdapter adapter, ViewGroup parent) {
        super(parent, R.layout.maintenance_detail_item1);
        this.adapter = adapter;

        title = (TextView) a(R.id.tv_title);
        result = (TextView) a(R.id.tv_result);
    }

    @Override
    public void a(MaintenanceTaskItem maintenanceTaskItem) {
        super.a(maintenanceTaskItem);

        title.setText(maintenanceTaskItem.getTskiTitle());

        // An empty result, or the literal "未操作", is shown in red. Any other result is shown in
        // black, so unhandled items stand out.
        if (TextUtils.isEmpty(maintenanceTaskItem.getTskiResult()) ||
                TextUtils.equals("未操作", maintenanceTaskItem.getTskiResult())) {
            result.setTextColor(a().getResources().getColor(R.color.red));
        } else {
            result.setTextColor(a().getResources().getColor(R.color.black));
        }

        result.setText(maintenanceTaskItem.getTskiResult());
    }
}
