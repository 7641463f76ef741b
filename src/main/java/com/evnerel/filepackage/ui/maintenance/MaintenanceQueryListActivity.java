/*
 * Pages through maintenance query results, starting from the first page handed over by
 * MaintenanceQueryActivity. The filters come from the intent and are reused unchanged for every
 * request. startRow is the only moving state: pull-to-refresh resets it to 0, and requestList
 * sends whatever it holds, with TaskListLoadCallback handling the reply. Tapping a row opens
 * MaintenanceDetailActivity with that task.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.evnerel.filepackage.data.MaintenanceTask;
import com.evnerel.filepackage.ui.adapter.ItemActionAdapter;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.net.ApiRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaintenanceQueryListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnItemClickListener {

    EasyRecyclerView recyclerView;

    ItemActionAdapter adapter;

    private String parentDepGuid;
    private String projectGuid;
    private String startDate;
    private String endDate;
    private String statusCode;

    /**
     * Row offset of the next page request; pageSize matches the 20 rows the query screen asks for.
     */
    int startRow = 0;
    int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_list;
    }

    @Override
    protected String getTitleText() {
        return "设备保养记录列表";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        Intent intent = getIntent();

        // Unchecked cast of the list written by openQueryList; element types are not verified
        // here.
        List<MaintenanceTask> tasks = (List<MaintenanceTask>) intent.getSerializableExtra("maintenanceTasks");

        parentDepGuid = intent.getStringExtra("parentDepGuid");
        projectGuid = intent.getStringExtra("projectGuid");
        startDate = intent.getStringExtra("startDate");
        endDate = intent.getStringExtra("endDate");
        statusCode = intent.getStringExtra("stat");

        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ItemActionAdapter(this, 1);
        recyclerView.setAdapterWithProgress(adapter);

        // The load-more, error-view and retry handlers all receive this activity, which owns
        // startRow and requestList.
        adapter.setMore(R.layout.layout_load_more, new RefreshListener(this));

        recyclerView.setRefreshListener(this);

        recyclerView.getErrorView().setOnClickListener(new ReloadClickListener(this));
        adapter.setError(R.layout.layout_loadmore_error).setOnClickListener(new RetryClickListener(this));

        adapter.setOnItemClickListener(this);
        // After the handed-over page is added, startRow becomes 0 + 20 = 20, so the next request
        // asks for rows from 20 on.
        adapter.addAll(tasks);

        // The first page was already loaded by the query screen
        startRow += pageSize;
    }

    @Override
    public void onRefresh() {
        // Refresh starts over from row 0 with the same filters.
        startRow = 0;
        requestList();
    }



    final void requestList() {
        Map<String, Object> param = new HashMap<>();
        param.put("parentDepGuid", parentDepGuid);
        param.put("projectGuid", projectGuid);
        // The key is spelled starDate, as in MaintenanceQueryActivity.search, so both screens send
        // the same key.
        param.put("starDate", startDate);
        param.put("endDate", endDate);
        param.put("stat", statusCode);
        param.put("pageSize", pageSize);
        param.put("startRow", startRow);

        String content = ApiRequest.buildRequestBody(param, true, this);
        TaskListLoadCallback callback = new TaskListLoadCallback(this, this);

        ApiRequest request = new ApiRequest("http://203.0.113.10:7999/tyInf/pTaskQueryList.shtml", content, callback);
        addRequest(request);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, MaintenanceDetailActivity.class);
        // The key matches what MaintenanceDetailActivity reads; the item is passed as a
        // Serializable task.
        intent.putExtra("maintenanceTask", (MaintenanceTask)adapter.getItem(position));
        startActivity(intent);
    }
}
