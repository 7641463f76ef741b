/*
 * Fills one employee row with the employee name and a project label chosen from the record.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.evnerel.filepackage.data.TlEmployeeAff;

public class EmployeeAffViewHolder extends BaseViewHolder<TlEmployeeAff> {
    final EmployeeAffAdapter adapter;
    private TextView nameView;
    private TextView projectView;

    public EmployeeAffViewHolder(EmployeeAffAdapter adapter, ViewGroup itemView) {
        super(itemView, R.layout.repair_user_choose_item);

        this.adapter = adapter;
        nameView = (TextView) $(R.id.tv_name);
        projectView = (TextView) $(R.id.tv_project);
    }

    @Override
    public void setData(TlEmployeeAff data) {
        nameView.setText(data.getEaEmpName());
        String project = data.getEaArea();
        // A flag of 1 shows the party name in place of the area; any other flag value keeps the
        // area, so a record with flag 0 shows its area.
        if(data.getEaFlag().intValue() == 1) {
            project = data.getEaPtyName();
        }
        projectView.setText(project);
    }
}
