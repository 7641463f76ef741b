/*
 * Lists the child tasks of a parent maintenance task passed in the intent and routes each row. A
 * checked row opens MyMaintenanceDetailActivity; an unchecked row opens StartMaintenanceActivity
 * for a result. Loading goes through LoadTasksTask on create and on pull-to-refresh. When a
 * started task returns OK and the parent has no child tasks left by count, the parent's status is
 * set to 3 and this screen finishes with OK.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.evnerel.filepackage.dao.MaintenanceTaskDao;
import com.evnerel.filepackage.data.MaintenanceTask;
import com.evnerel.filepackage.ui.adapter.ItemActionAdapter;
import com.evnerel.filepackage.ui.adapter.ItemActionListener;
import com.evnerel.filepackage.ui.base.BaseActivity;

public class TaskListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ItemActionListener {

    private EasyRecyclerView recyclerView;
    ItemActionAdapter taskAdapter;
    MaintenanceTask task;

    @Override
    protected String getTitleText() {
        return task != null ? (task.getTskPkName() + "保养") : "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getTitleText falls back to an empty title while task is null, so task is set before
        // super.onCreate; any title request from that point on sees the task name.
        task = (MaintenanceTask) getIntent().getSerializableExtra("maintenanceTask");
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        taskAdapter = new ItemActionAdapter(this, 0);
        recyclerView.setAdapterWithProgress(taskAdapter);
        recyclerView.setRefreshListener(this);
        taskAdapter.setListener(this);
        // The first load runs only after the adapter and the listeners are in place.
        onRefresh();
    }

    @Override
    public void onItemChecked(int position) {
        Intent intent = new Intent(this, MyMaintenanceDetailActivity.class);
        MaintenanceTask list = (MaintenanceTask) taskAdapter.getItem(position);
        intent.putExtra("maintenanceTask", list);
        startActivity(intent);
    }

    @Override
    public void onItemUnchecked(int position) {
        Intent intent = new Intent(this, StartMaintenanceActivity.class);
        MaintenanceTask taskList = (MaintenanceTask) taskAdapter.getItem(position);
        intent.putExtra("maintenanceTask", taskList);
        startActivityForResult(intent, 10102);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            new LoadTasksTask(this).execute();
            // The remaining count is read from MaintenanceTaskDao directly, not from the adapter's
            // rows.
            if (new MaintenanceTaskDao(this).countChildTasks(task.getTskGuid()) == 0) {
                new MaintenanceTaskDao(this).updateParentTaskStatus(task.getTskGuid(), 3, "");
                this.setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onRefresh() {
        new LoadTasksTask(this).execute();
    }
}
