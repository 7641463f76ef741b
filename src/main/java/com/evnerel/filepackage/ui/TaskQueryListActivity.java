/*
 * Lists task search results and opens TaskQueryDetailActivity for a tapped row. The first rows and
 * the search filters arrive through the starting intent. Further pages come from requestList,
 * which resends the same filters with pageSize and startRow and lets TaskListPageCallback handle
 * the reply. Pull-to-refresh and load-more are wired to TaskListRefreshListener and
 * TaskListLoadMoreListener, each given this activity.
 */
package com.evnerel.filepackage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.ui.adapter.TaskSearchAdapter2;
import com.evnerel.filepackage.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskQueryListActivity extends BaseActivity implements com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener {
	EasyRecyclerView recyclerView;
	TaskSearchAdapter2 adapter;

	private String parentDepGuid;
	private String projectGuid;
	private String depName;
	private String startDate;
	private String endDate;
	private String status;
	/**
	 * Row offset sent with each page request. It starts at 20, equal to pageSize, while the first
	 * rows come from the intent instead of a request.
	 */
	int startRow = 20;
	int pageSize = 20;


	@Override protected int getLayoutId() {
		return R.layout.activity_list;
	}

	@Override protected String getTitleText() {
		return "记录列表";
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	private void initViews() {
		parentDepGuid = getIntent().getStringExtra("parentDepGuid");
		projectGuid = getIntent().getStringExtra("projectGuid");
		depName = getIntent().getStringExtra("depName");
		startDate = getIntent().getStringExtra("startDate");
		endDate = getIntent().getStringExtra("endDate");
		status = getIntent().getStringExtra("stat");
		// Unchecked raw list taken from the intent extra.
		List taskBeans = (List) getIntent().getSerializableExtra("taskBeans");

		recyclerView = (EasyRecyclerView) findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new TaskSearchAdapter2(this);
		adapter.setOnItemClickListener(this);
		recyclerView.setRefreshListener(new TaskListRefreshListener(this));
		adapter.setMore(R.layout.layout_load_more, new TaskListLoadMoreListener(this));
		recyclerView.setAdapterWithProgress(adapter);

		// The intent's rows are added after the adapter is attached, so they appear without any
		// request.
		adapter.addAll(taskBeans);
	}

	@Override public void onItemClick(int position) {
		Intent intent = new Intent(this, TaskQueryDetailActivity.class);
		// The row item is cast to Serializable so it can be passed whole as the "TaskSearchData"
		// extra.
		intent.putExtra("TaskSearchData", (Serializable) adapter.getItem(position));
		startActivity(intent);
	}
	final void requestList() {
		Map<String, Object> params = new HashMap<>();
		params.put("parentDepGuid", parentDepGuid);
		params.put("projectGuid", projectGuid);
		params.put("depName", depName);
		params.put("starDate", startDate);
		params.put("endDate", endDate);
		params.put("stat", status);
		params.put("pageSize", pageSize);
		params.put("startRow", startRow);
		// The parameter map becomes the request body through ApiRequest. The request then goes to
		// addRequest from BaseActivity.
		String body = ApiRequest.buildRequestBody(params, true, this);
		TaskListPageCallback callback = new TaskListPageCallback(this, this);
		ApiRequest request = new ApiRequest("http://203.0.113.10:7999/tyInf/getQTaskSearchList.shtml", body, callback);
		addRequest(request);
	}
}
