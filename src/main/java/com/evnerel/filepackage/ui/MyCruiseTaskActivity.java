/*
 * Shows the user's cruise tasks fetched from the server in a list and opens a detail screen when
 * one is tapped. onCreate calls initView, which wires the adapter, the error-view retry and the
 * progress view, then starts loadTasks; the reply goes to CruiseTaskLoadHandler, which is given
 * this activity. Request code 10 links onItemClick to onActivityResult. When the detail screen
 * closes, the list reloads from the server if a network is connected, and otherwise from
 * uncompleted tasks stored on the device.
 */
package com.evnerel.filepackage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.evnerel.filepackage.dao.TaskDetailDao;
import com.evnerel.filepackage.data.TaskSearchData;
import com.evnerel.filepackage.ui.adapter.TaskSearchAdapter;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.DeviceUtil;
import com.evnerel.filepackage.net.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCruiseTaskActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener {

	EasyRecyclerView recyclerView;
	TaskSearchAdapter adapter;
	/**
	 * Holds the count of uncompleted local tasks last read by loadLocalTasks, which is the only
	 * place it is written.
	 */
	private long taskCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		recyclerView = (EasyRecyclerView) findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		
		adapter = new TaskSearchAdapter(this);
		//listener for item of cruise task 
		adapter.setOnItemClickListener(this);
		
		// Tapping the error view retries through a listener that holds this activity.
		recyclerView.getErrorView().setOnClickListener(new CruiseRefreshClickListener(this));
		// Shows a progress view until the adapter gets data.
		recyclerView.setAdapterWithProgress(adapter);
		loadTasks();
	}

	/**
	 * load data for recycle view
	 */
	final void loadTasks() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("status", "-1");
		String body = ApiRequest.buildRequestBody(map, true, this);
		CruiseTaskLoadHandler handler = new CruiseTaskLoadHandler(this, this);
		ApiRequest request = new ApiRequest("http://203.0.113.1:7999/tyInf/getQTaskList.shtml", body, handler);
		// Hands the request to the base class; the result reaches CruiseTaskLoadHandler, not this
		// method.
		addRequest(request);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_list;
	}

	@Override
	public void onItemClick(int position) {
		TaskSearchData data = adapter.getItem(position);

		Intent intent = new Intent(MyCruiseTaskActivity.this, 
				TaskQueryDetailActivity.class);

		Bundle bundle = new Bundle();
		bundle.putSerializable("TaskSearchData", data);

		intent.putExtras(bundle);
		// Request code 10 is the case onActivityResult matches to refresh the list.
		startActivityForResult(intent, 10);
	}
	
	@Override
	protected String getTitleText() {
		return "待办事项";
	}
	public List<TaskSearchData> loadLocalTasks(){
		List<TaskSearchData> taskSearchDatas = new ArrayList<TaskSearchData>();

		TaskDetailDao dao = new TaskDetailDao(this);

		taskCount = dao.countUncompleted();

		// A count of zero or less returns the empty list without querying any page.
		if(taskCount <= 0){
			return taskSearchDatas;
		}else{
			// Narrows the count to int and reads one page from offset 0 with that size, so a count
			// of 7 becomes getPagedTasks(0, 7) and returns every uncompleted task.
			int total = (int) taskCount;
			int start = 0;

			taskSearchDatas = dao.getPagedTasks(start, total);
		}

		return taskSearchDatas;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		case 10:
			// resultCode is not checked, so leaving the detail screen in any way triggers a
			// reload.
			if(DeviceUtil.isNetworkConnected(this)){
				loadTasks();
			}else{
				// 没有网络连接使用本地数据
				adapter.clear();
				// The adapter is cleared first so that rows from an earlier server load are not
				// mixed with the local ones.
				List<TaskSearchData> locals = loadLocalTasks();
				adapter.addAll(locals);
			}
			break;
		}
	}
}
