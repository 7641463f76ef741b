/*
 * Binds a TaskListBean, which holds a task and its current detail record, to an active repair row.
 * Each bind resolves the project name and state title through PropertyDao and StateDao. It
 * relabels the two action buttons from the task's completion state and attaches fresh listeners
 * that carry the position, the task and the detail. RepairRejectListener and RepairAcceptListener
 * pick their call from that same state, so the labels set here and the calls made on click stay in
 * step.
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
import com.evnerel.filepackage.data.RTaskDetail;
import com.evnerel.filepackage.data.TaskListBean;
import com.evnerel.filepackage.data.TlProperty;

public class RepairTaskViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<TaskListBean> {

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

    final RepairTaskAdapter adapter;

    public RepairTaskViewHolder(RepairTaskAdapter adapter, ViewGroup parent) {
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

        // Captured once at bind; the listeners report this value even if rows shift later without
        // a rebind.
        final int position = getAdapterPosition();

        final RTask task = taskList.getTaskBean();
        final RTaskDetail detail = taskList.getTaskDetailBean();

        PropertyDao propertyDao = new PropertyDao(getContext());
        TlProperty property = propertyDao.getPropertyByGuid(task.getTskProjectGuid());

        // Stays blank when the GUID matches no property, which clears text left by a recycled row.
        String pty = "";
        if(property != null) {
            pty = property.getPtyName();
        }

        StateDao stateDao = new StateDao(getContext());
        // The completion number is used as the state row's auto ID; a missing row means an empty
        // status.
        RState rState = stateDao.getByAutoId(task.getTskComplete().intValue());
        String state = "";
        if(rState != null) {
            state = rState.getStTitle();
        }

        // Button labels depend on the task's completion state
        if(task.getTskComplete() == 3) {
            // State 3 leaves only the complete action, which the accept listener sends as
            // completeTask.
            rejectButton.setVisibility(View.GONE);
            acceptButton.setText("完成");
        } else if(task.getTskComplete() == 2) {
            // In state 2 the buttons reject and accept, sent as rejectTask and acceptTask.
            rejectButton.setText("拒单");
            rejectButton.setVisibility(View.VISIBLE);
            acceptButton.setText("接单");
        } else if(task.getTskComplete() == 1) {
            // In state 1 the buttons cancel and dispatch, sent as cancelTask and dispatchTask;
            // states outside 1 to 3 leave both buttons as the previous bind set them.
            rejectButton.setText("取消");
            rejectButton.setVisibility(View.VISIBLE);
            acceptButton.setText("派单");
        }

        mcNameView.setText(task.getTskMcName());
        codeView.setText(task.getTskCode());
        dateView.setText(task.getTskAddTime());
        projectView.setText(pty);
        statusView.setText(state);
        descView.setText(task.getTskDesc());

        // The submitter comes from the detail's from-employee, not from the task's employee as in
        // the settled list.
        fromNameView.setText(detail.getTskdFromEmpCnName());

        rejectButton.setOnClickListener(new RepairRejectListener(this, task, position, detail));
        acceptButton.setOnClickListener(new RepairAcceptListener(this, task, position, detail));
        detailButton.setOnClickListener(new RepairDetailListener(this, position));
    }
}
