/*
 * Lists repair-task grab entries, held as push-log records fetched from the server, and opens a
 * detail screen carrying a record's content when it is tapped. onCreate builds the list before
 * sending the request, so the adapter exists when RepairTaskLoadHandler, which is given this
 * activity, receives the reply. Pull-to-refresh and taps on the error view both go through
 * listeners that hold this activity.
 */
package com.evnerel.filepackage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.evnerel.filepackage.data.RPushSentLog;
import com.evnerel.filepackage.ui.adapter.PushLogAdapter;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.net.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class MyRepairTaskActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener {

	EasyRecyclerView recyclerView;
	PushLogAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initView();
		// Runs after initView because the adapter and listeners must be in place before any reply
		// arrives.
		loadRepairTasks();
	}

	private void initView() {
		recyclerView = (EasyRecyclerView) findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		
		//初始化适配器
		adapter = new PushLogAdapter(this);
		//设置单条被选中监听器
		adapter.setOnItemClickListener(this);
		
		// Tapping the error view retries through a listener that holds this activity.
		recyclerView.getErrorView().setOnClickListener(new RepairRefreshClickListener(this));
		// Pull-to-refresh is wired here, unlike in the cruise list.
		recyclerView.setRefreshListener(new RepairRefreshListener(this));
		recyclerView.setAdapterWithProgress(adapter);
	}

	final void loadRepairTasks() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("grabType", 2);
		String body = ApiRequest.buildRequestBody(map, true, MyRepairTaskActivity.this);

		RepairTaskLoadHandler handler = new RepairTaskLoadHandler(MyRepairTaskActivity.this,
				MyRepairTaskActivity.this);
		// The request body is built with the same helper and flag that the other lists use; only
		// the endpoint and the grabType field differ.
		ApiRequest request = new ApiRequest("http://203.0.113.1:7999/tyInf/getRTaskGrabList.shtml", body, handler);
		MyRepairTaskActivity.this.addRequest(request);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_list;
	}

	@Override
	public void onItemClick(int position) {
		RPushSentLog data = adapter.getItem(position);
		Intent intent = new Intent(MyRepairTaskActivity.this, RepairTaskPushDetailActivity.class);
		// Only the content string is passed to the detail screen, not the whole record.
		intent.putExtra("message", data.getPslContent());
		startActivityForResult(intent, 10);
	}

	@Override
	protected String getTitleText() {
		return "工单抢单";
	}

}
