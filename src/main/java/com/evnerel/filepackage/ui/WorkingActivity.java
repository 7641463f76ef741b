/*
 * Menu screen built from the ActivityBean passed in the intent. Its child beans fill the list, and
 * tapping one starts that child's activity class. The child bean is handed on when it has children
 * of its own, and a url and title when it has a url. A toolbar sync button wired to
 * WorkingClickListener is added when the bean asks for it. loadBaseInfo and loadProjectBaseInfo
 * fetch base data from two endpoints using the same GETBASE request.
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.evnerel.filepackage.bean.ActivityBean;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.ui.adapter.ActivityAdapter;
import com.evnerel.filepackage.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkingActivity extends BaseActivity implements com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener {
	ActivityBean activityBean;
	private EasyRecyclerView recyclerView;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_list;
	}

	@Override
	protected String getTitleText() {
		// activityBean is assigned only here, yet initViews reads it, so getTitleText must run
		// before initViews. The "activityBean" extra is required, since getTitle is called on it
		// directly.
		activityBean = (ActivityBean) getIntent().getSerializableExtra("activityBean");
		return activityBean.getTitle();
	}
	private void initViews() {
		if (activityBean.isShowSynchronize()) {
			setToolbarButton("立即同步", new WorkingClickListener(this));
		}
		recyclerView = (EasyRecyclerView) findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		ActivityAdapter adapter = new ActivityAdapter(this);
		adapter.setOnItemClickListener(this);
		recyclerView.setAdapter(adapter);
		// The 0.5 dp divider is converted to pixels and drawn after the last row as well.
		DividerDecoration divider = new DividerDecoration(getResources().getColor(R.color.line_color), com.yongchun.library.utils.ScreenUtils.dip2px(this, 0.5f));
		divider.setDrawLastItem(true);
		recyclerView.addItemDecoration(divider);
		adapter.addAll(activityBean.getActivityBeanList());
	}
	@Override
	public void onItemClick(int position) {
		String url = activityBean.getActivityBeanList().get(position).getUrl();
		Intent intent = new Intent(this, activityBean.getActivityBeanList().get(position).getActivityClass());
		List<ActivityBean> childList = activityBean.getActivityBeanList().get(position).getActivityBeanList();
		// Passing the child bean lets a nested WorkingActivity build its own list from it; entries
		// without children get no bean.
		if (childList != null && !childList.isEmpty()) {
			intent.putExtra("activityBean", (Serializable) activityBean.getActivityBeanList().get(position));
		}
		// The url and title go under the extra names that WebViewActivity reads.
		if (!TextUtils.isEmpty(url)) {
			intent.putExtra("url", url);
			intent.putExtra("title", activityBean.getActivityBeanList().get(position).getTitle());
		}
		startActivity(intent);
	}


	final void loadBaseInfo() {
		// A non-cancelable dialog blocks the screen during the load and is handed to
		// WorkingEquipmentCallback together with this activity.
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正加载基础信息，请稍等...");
		progressDialog.setCancelable(false);
		progressDialog.show();
		Map<String, Object> params = new HashMap<>();
		params.put("getType", "GETBASE");
		String body = ApiRequest.buildRequestBody(params, true, this);
		WorkingEquipmentCallback callback = new WorkingEquipmentCallback(this, this,progressDialog);
			ApiRequest request = new ApiRequest("http://203.0.113.10:7999/tyInf/getSTaskBaseInfo.shtml", body, callback);
			addRequest(request);
	}

	final void loadProjectBaseInfo() {
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正加载基础信息，请稍等...");
		progressDialog.setCancelable(false);
		progressDialog.show();
		Map<String, Object> params = new HashMap<>();
		params.put("getType", "GETBASE");
		String body = ApiRequest.buildRequestBody(params, true, this);
		// The request body is the same as in loadBaseInfo; only the endpoint and the callback
		// type, WorkingMaintenanceCallback, differ.
		WorkingMaintenanceCallback callback = new WorkingMaintenanceCallback(this, this,progressDialog);
		ApiRequest request = new ApiRequest("http://203.0.113.10:7999/tyInf/getPTaskBaseInfo.shtml", body, callback);
		addRequest(request);
	}

}
