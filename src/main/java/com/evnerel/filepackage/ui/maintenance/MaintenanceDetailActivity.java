/*
 * Shows one maintenance task passed in through the intent, then asks the server for its detail.
 * onCreate reads the task and puts it in the list at once so something is visible. It then sends a
 * request keyed by the task's tskGuid, and MaintenanceDetailLoadCallback handles the reply.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.os.Bundle;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.evnerel.filepackage.data.MaintenanceTask;
import com.evnerel.filepackage.ui.adapter.MaintenanceDetailAdapter;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.widget.FullyLinearLayoutManager;

import java.util.HashMap;
import java.util.Map;

public class MaintenanceDetailActivity extends BaseActivity {

    private MaintenanceTask task;

    private EasyRecyclerView recyclerView;
    MaintenanceDetailAdapter adapter;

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

        // The key must match the one MaintenanceQueryListActivity writes; a missing extra leaves
        // task null, which ends the screen before any view is set up.
        task = (MaintenanceTask)getIntent().getSerializableExtra("maintenanceTask");

        if (task == null) {
            showToast("参数传递错误");
            finish();
        } else {
            initViews();
            requestDetail();
        }
    }

    private void initViews() {
        recyclerView = (EasyRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this));

        adapter = new MaintenanceDetailAdapter(this);
        recyclerView.setAdapter(adapter);
        // The task from the intent is shown before the detail request is even sent.
        adapter.add(task);
    }

    private void requestDetail() {
        Map<String, Object> param = new HashMap<>();
        param.put("tskGuid", task.getTskGuid());

        String content = ApiRequest.buildRequestBody(param, true, this);
        MaintenanceDetailLoadCallback callback = new MaintenanceDetailLoadCallback(this, this);

        ApiRequest request = new ApiRequest("http://203.0.113.10:7999/tyInf/getPTaskDetailRelation.shtml", content, callback);
        addRequest(request);
    }
}
