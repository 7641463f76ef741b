/*
 * Shows a scrolling list of repair tasks whose first page is handed over by the launching screen,
 * and lets a tap open one task's detail screen. initViews reads the query filters and the
 * preloaded RTask list from the intent. It wires the adapter, a pull-to-refresh listener and a
 * load-more footer, each given this activity. queryTaskList posts the same filters plus paging
 * values through addRequest, with RTaskPageCallback handling the reply.
 */
package com.evnerel.filepackage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.evnerel.filepackage.data.RTask;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.ui.adapter.RepairQueryAdapter;
import com.evnerel.filepackage.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepairQueryListActivity extends BaseActivity implements com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener {
    EasyRecyclerView recyclerView;
    RepairQueryAdapter recordAdapter;
    // 数据起始条目
    int startRow = 20;
    // 每页数量
    int pageSize = 20;
    /**
     * Filter values copied once from the intent extras and sent unchanged in every query.
     */
    private String parentDepGuid,projectGuid,startDate,endDate,status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected String getTitleText() {
        return "记录列表";
    }

    private void initViews() {
        parentDepGuid = getIntent().getStringExtra("parentDepGuid");
        projectGuid = getIntent().getStringExtra("projectGuid");
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        status = getIntent().getStringExtra("stat");
        // The first page arrives as a serialized list, so the screen shows data without making a
        // request; the unchecked cast assumes the extra holds RTask items.
        List<RTask> taskBeans = (List<RTask>) getIntent().getSerializableExtra("taskBeans");
        recyclerView = (EasyRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new RepairQueryAdapter(this);
        recordAdapter.setOnItemClickListener(this);
        recyclerView.setRefreshListener(new ListRefreshListener(this));
        recordAdapter.setMore(R.layout.layout_load_more,new LoadMoreListener(this));
        // The adapter is attached before addAll, so the preloaded items reach the view through the
        // adapter's own change notification.
        recyclerView.setAdapterWithProgress(recordAdapter);
        recordAdapter.addAll(taskBeans);
    }

    /**
     * Package-visible and final so the listener classes in this package can trigger a page load;
     * the map keys are the server field names exactly as written, and the reply goes to
     * RTaskPageCallback, which receives this activity.
     */
    final void queryTaskList() {
        Map<String, Object> reqParams = new HashMap<String, Object>();
        reqParams.put("parentDepGuid", parentDepGuid);
        reqParams.put("projectGuid", projectGuid);
        reqParams.put("starDate", startDate);
        reqParams.put("endDate", endDate);
        reqParams.put("stat", status);
        reqParams.put("pageSize",pageSize);
        reqParams.put("startRow",startRow);
        String requestBody = ApiRequest.buildRequestBody(reqParams, true, this);
        RTaskPageCallback callback = new RTaskPageCallback(this, this);
        ApiRequest request = new ApiRequest("http://203.0.113.10:7999/tyInf/qTaskQueryList.shtml", requestBody, callback);
        addRequest(request);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, RepairTaskDetailActivity.class);
        intent.putExtra("flag", 1);
        // flag 1 is passed to the detail screen, and the cast only works because the adapter's
        // items are Serializable RTask objects.
        intent.putExtra("rTask", (Serializable) recordAdapter.getItem(position));
        startActivity(intent);
    }
}
