/*
 * Binds one RTask to a read-only row of a repair query list. On each bind it looks up the project
 * name by GUID through PropertyDao and the state title by the task's completion number through
 * StateDao. It then writes those values and the task's own fields into seven text views, with no
 * click handling attached.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.dao.PropertyDao;
import com.evnerel.filepackage.dao.StateDao;
import com.evnerel.filepackage.data.RState;
import com.evnerel.filepackage.data.RTask;
import com.evnerel.filepackage.data.TlProperty;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RepairQueryViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<RTask> {

    private TextView mcNameView;
    private TextView codeView;
    private TextView dateView;
    private TextView projectView;
    private TextView completeView;
    private TextView commitUserView;
    private TextView descView;

    final RepairQueryAdapter adapter;

    public RepairQueryViewHolder(RepairQueryAdapter adapter, ViewGroup parent) {
        super(parent, R.layout.repair_query_list_item);

        mcNameView = (TextView) itemView.findViewById(R.id.tv_mc_name);
        codeView = (TextView) itemView.findViewById(R.id.tv_code);
        dateView = (TextView) itemView.findViewById(R.id.tx_date);
        projectView = (TextView) itemView.findViewById(R.id.tx_project);
        completeView = (TextView) itemView.findViewById(R.id.tx_complete);
        commitUserView = (TextView) itemView.findViewById(R.id.tx_commit_user);
        descView = (TextView) itemView.findViewById(R.id.tx_desc);

        this.adapter = adapter;
    }

    @Override
    public void setData(RTask task) {
        super.setData(task);

        PropertyDao propertyDao = new PropertyDao(getContext());
        TlProperty property = propertyDao.getPropertyByGuid(task.getTskProjectGuid());

        // Stays empty when no property matches the GUID, so the project field is cleared rather
        // than keeping a recycled row's text.
        String pty = "";
        if(property != null) {
            pty = property.getPtyName();
        }

        StateDao stateDao = new StateDao(getContext());
        // The completion number doubles as the state table's auto ID; e.g. 2 looks up the row with
        // auto ID 2 and shows its title, and a number with no row shows an empty status.
        RState complete = stateDao.getByAutoId(task.getTskComplete().intValue());
        String state = "";
        if(complete != null) {
            state = complete.getStTitle();
        }

        // The add time is wrapped in a Date and shown with the pattern yyyy-MM-dd HH:mm:ss in the
        // default time zone, unlike the task lists, which show it as returned.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(task.getTskAddTime());
        mcNameView.setText(task.getTskMcName());
        codeView.setText(task.getTskCode());
        dateView.setText(dateFormat.format(date));
        projectView.setText(pty);
        completeView.setText(state);
        commitUserView.setText(task.getTskEmpCnName());
        descView.setText(task.getTskDesc());
    }
}
