/*
 * Holds the views of one repair record row for RepairDetailAdapter, looking each one up once in
 * the constructor so binding code can set them directly. It also prepares a nested RecyclerView
 * for the record's images, wrapped in a separate image layout container.
 */
package com.evnerel.filepackage.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.widget.MyGridLayoutManager;

public class RepairViewHolder extends RecyclerView.ViewHolder {
    final RepairDetailAdapter adapter;
    TextView repairOperation;
    TextView repairAddDate;
    TextView repairFromName;
    TextView repairName;
    LinearLayout assistLayout;
    TextView assistName;
    TextView remark;
    TextView state;
    LinearLayout imageLayout;
    RecyclerView imageList;

    public RepairViewHolder(RepairDetailAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        repairOperation = (TextView) itemView.findViewById(R.id.repair_operation);
        repairAddDate = (TextView) itemView.findViewById(R.id.repair_add_date);
        repairFromName = (TextView) itemView.findViewById(R.id.repair_from_name);
        repairName = (TextView) itemView.findViewById(R.id.repair_name);
        assistLayout = (LinearLayout) itemView.findViewById(R.id.repair_assist_layout);
        assistName = (TextView) itemView.findViewById(R.id.repair_assist_name);
        remark = (TextView) itemView.findViewById(R.id.repair_remark);
        state = (TextView) itemView.findViewById(R.id.repair_state);

        imageLayout = (LinearLayout) itemView.findViewById(R.id.image_layout);
        imageList = (RecyclerView) itemView.findViewById(R.id.image_grid_list);
        // The grid layout manager is built from the adapter's context, so that context must
        // already be set when the holder is constructed; doing it here keeps this setup to once
        // per holder rather than once per bind.
        imageList.setLayoutManager(new MyGridLayoutManager(adapter.context, 4));
    }
}
