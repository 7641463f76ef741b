/*
 * Shows a paged list of duty schedules. The first page comes from the query screen's intent
 * extras, and later pages are requested from the server with the same criteria. initViews sets
 * startRow past the first page. Pull-to-refresh resets it to 0, and both paths call
 * loadSchedulings, whose reply goes to OnDutyLoadCallback. Tapping a row opens
 * OnDutyQueryDetailActivity with that row's SScheduling.
 */
package com.evnerel.filepackage.ui.equipment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.evnerel.filepackage.bean.SScheduling;
import com.evnerel.filepackage.ui.adapter.SchedulingAdapter;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.net.ApiRequest;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnDutyQueryListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener {
    EasyRecyclerView recyclerView;
    SchedulingAdapter schedulingAdapter;
    private String areaGuid;
    private String projectName;
    private String month;
    private String userName;
    /**
     * Offset of the next page to request. With pageSize 20, it is 20 after initViews and 0 after a
     * refresh.
     */
    int startRow = 0;
    int pageSize = 20;

    private void initViews() {
        Intent intent = getIntent();
        // Unchecked cast of the "schedulings" extra, the first page sent by
        // OnDutyQueryActivity.openResultList.
        List<SScheduling> schedulingList = (List<SScheduling>) intent.getSerializableExtra("schedulings");
        areaGuid = intent.getStringExtra("ptyGuid");
        projectName = intent.getStringExtra("projectName");
        month = intent.getStringExtra("month");
        userName = intent.getStringExtra("userName");
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        schedulingAdapter = new SchedulingAdapter(this);
        recyclerView.setAdapterWithProgress(schedulingAdapter);
        // The load-more footer and its listener are set up before the first rows are added.
        schedulingAdapter.setMore(R.layout.layout_load_more, new OnDutyRefreshListener(this));
        recyclerView.setRefreshListener(this);

        // The error view and the load-more error footer each get their own retry listener.
        recyclerView.getErrorView().setOnClickListener(new OnDutyRetryClickListener(this));
        schedulingAdapter.setError(R.layout.layout_loadmore_error).setOnClickListener(new OnDutyClickListener(this));
        schedulingAdapter.setOnItemClickListener(this);
        schedulingAdapter.addAll(schedulingList);
        // The first page was already loaded by the query screen
        startRow += pageSize;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_list;
    }

    @Override
    protected String getTitleText() {
        return "值班人员列表";
    }

    @Override
    public void onRefresh() {
        // Resetting the offset makes a refresh request the first page again.
        startRow = 0;
        loadSchedulings();
    }

    @Override
    public void onItemClick(int index) {
        Intent intent = new Intent(this, OnDutyQueryDetailActivity.class);
        // The cast to Serializable relies on the adapter items being serializable SScheduling
        // objects.
        intent.putExtra("scheduling", (Serializable) schedulingAdapter.getItem(index));
        startActivity(intent);
    }

    /**
     * Package-private and final, so listeners in this package can call it. It sends the current
     * startRow but does not advance it.
     */
    final void loadSchedulings() {
        Map<String, Object> params = new HashMap<>();
        params.put("ptyGuid", areaGuid);
        if (!TextUtils.isEmpty(projectName)) {
            params.put("projectName", projectName);
        }
        params.put("month", month);
        params.put("userName", userName);
        // Sent as integers here, while OnDutyQueryActivity sends them as strings.
        params.put("pageSize", pageSize);
        params.put("startRow", startRow);
        String body = ApiRequest.buildRequestBody(params, true, this);
        OnDutyLoadCallback callback = new OnDutyLoadCallback(this, this);
        ApiRequest request = new ApiRequest("http://203.0.113.10:7999/tyInf/getSchedulingList.shtml", body, callback);
        addRequest(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}
