/*
 * Binds a TaskListBean to a settled-repair row, using only its task part. On each bind it resolves
 * the project name and state title through PropertyDao and StateDao, shows a close-order button
 * only in two states and always hides the reject button. The close and detail buttons get
 * listeners that report the row's position at click time to the adapter's
 * RepairSettledActionListener.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.dao.PropertyDao;
import com.evnerel.filepackage.dao.StateDao;
import com.evnerel.filepackage.data.RState;
import com.evnerel.filepackage.data.RTask;
import com.evnerel.filepackage.data.TaskListBean;
import com.evnerel.filepackage.data.TlProperty;

public class RepairSettledViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<TaskListBean> {

    private TextView mcNameView;
    private TextView codeView;
    private TextView dateView;
    private TextView projectView;
    private TextView descView;
    private TextView statusView;
    private TextView fromNameView;
    private Button rejectButton;
    private Button acceptButton;
    private Button detailButton;

    final RepairSettledAdapter adapter;

    public RepairSettledViewHolder(RepairSettledAdapter adapter, ViewGroup parent) {
        super(parent, R.layout.repair_task_list_item);

        mcNameView = (TextView) $(R.id.repair_mc_name);
        codeView = (TextView) $(R.id.repair_code);
        dateView = (TextView) $(R.id.repair_date);
        projectView = (TextView) $(R.id.repair_project);
        descView = (TextView) $(R.id.repair_desc);
        statusView = (TextView) $(R.id.repair_status);

        fromNameView = (TextView) $(R.id.repair_from_name);
        rejectButton = (Button) $(R.id.repair_reject);
        acceptButton = (Button) $(R.id.repair_accept);
        detailButton = (Button) $(R.id.repair_detail);

        this.adapter = adapter;
    }

    @Override
    public void setData(TaskListBean taskList) {
        super.setData(taskList);

        final RTask task = taskList.getTaskBean();

        PropertyDao propertyDao = new PropertyDao(getContext());
        TlProperty property = propertyDao.getPropertyByGuid(task.getTskProjectGuid());

        // Stays blank when no project matches, so a recycled row never keeps an earlier project
        // name.
        String pty = "";
        if(property != null) {
            pty = property.getPtyName();
        }

        StateDao stateDao = new StateDao(getContext());
        // The completion number is used as the state row's auto ID; a missing row leaves the
        // status empty.
        RState rState = stateDao.getByAutoId(task.getTskComplete().intValue());
        String state = "";
        if(rState != null) {
            state = rState.getStTitle();
        }
        // Only tasks in state 5 or 6 offer the close-order button
        if(task.getTskComplete() == 5 || task.getTskComplete() == 6) {
            // The accept button is reused as the close-order button, and its click goes to
            // cancelOrder.
            acceptButton.setVisibility(View.VISIBLE);
            acceptButton.setText("销单");
        } else {
            // Any other state, e.g. 4, hides it, which also undoes a VISIBLE left by a recycled
            // row.
            acceptButton.setVisibility(View.GONE);
        }
        // The reject button from the shared row layout has no role in this list.
        rejectButton.setVisibility(View.GONE);

        mcNameView.setText(task.getTskMcName());
        codeView.setText(task.getTskCode());
        // The add time is shown as the task returns it, without reformatting.
        dateView.setText(task.getTskAddTime());
        projectView.setText(pty);
        descView.setText(task.getTskDesc());
        statusView.setText(state);

        // The submitter comes from the task itself; no detail record is used in this list.
        fromNameView.setText(task.getTskEmpCnName());

        acceptButton.setOnClickListener(new RepairSettledCancelListener(this));
        detailButton.setOnClickListener(new RepairSettledDetailListener(this));
    }
}
