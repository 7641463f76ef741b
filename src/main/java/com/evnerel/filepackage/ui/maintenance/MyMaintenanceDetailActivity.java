/*
 * Shows one maintenance task, passed in the intent under "maintenanceTask", followed by its
 * level-two tasks from the local database. onCreate finishes with a toast when the extra is
 * missing, so initViews runs only with a non-null task.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.evnerel.filepackage.dao.MaintenanceTaskDao;
import com.evnerel.filepackage.data.MaintenanceTask;
import com.evnerel.filepackage.ui.adapter.MaintenanceDetailAdapter2;
import com.evnerel.filepackage.ui.base.BaseActivity;

import java.util.List;

public class MyMaintenanceDetailActivity extends BaseActivity {
    private EasyRecyclerView recyclerView;
    private MaintenanceTask task;

    private void initViews() {
        recyclerView = (EasyRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        MaintenanceTaskDao taskDao = new MaintenanceTaskDao(this);
        // Child tasks are queried by the parent's GUID.
        List<MaintenanceTask> tasks = taskDao.queryLevelTwoTasks(task.getTskGuid());
        MaintenanceDetailAdapter2 adapter = new MaintenanceDetailAdapter2(this);
        recyclerView.setAdapter(adapter);
        // The parent goes in first, so row 0 is always the task itself and its children follow.
        adapter.add(task);
        adapter.addAll(tasks);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected String getTitleText() {
        return "设备保养任务详细";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        task = (MaintenanceTask) getIntent().getSerializableExtra("maintenanceTask");
        if (task == null) {
            showToast("参数传递错误");
            finish();
        } else {
            initViews();
        }
    }
}
