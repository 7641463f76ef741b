/*
 * Collects filters for a record query (date range, area, project and status) and shows summary
 * counts when the screen opens. Date taps are posted as messages 0 and 1 to a handler built with
 * this activity. onCreateDialog builds date pickers for ids 2 and 3 from the stored year, month
 * and day fields, which the date listeners share with the text updaters. Choosing an area sets
 * parentDepGuid, which must be set before the project list can open. Search results reach
 * RTaskQueryCallback, and openResultList forwards them with the current filters to the list
 * screen.
 */
package com.evnerel.filepackage.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.dao.PropertyDao;
import com.evnerel.filepackage.data.RTask;
import com.evnerel.filepackage.data.TlProperty;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.StringUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepairQueryActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView startDateView;
	private TextView endDateView;
	TextView areaView;
	TextView projectView;
	TextView statusView;
	private Button searchButton;

	/**
	 * Months are zero-based, as Calendar.MONTH returns them; the text updaters add one for
	 * display.
	 */
	int startYear;
	int startMonth;
	int startDay;
	int endYear;
	int endMonth;
	int endDay;

	TextView repairCountView;
	TextView normalCountView;
	TextView problemCountView;
	TextView addCountView;
	TextView validCountView;
	
	/**
	 * Empty strings mean no filter chosen. The project picker refuses to open until parentDepGuid
	 * is set.
	 */
	String parentDepGuid = "";
	String projectGuid = "";
	String statGuid = "";
	/**
	 * Shown in the status picker; StatusPickListener receives the chosen index.
	 */
	String[] statusNames = {"全部", "已完成", "未完成"};

	private DatePickerDialog.OnDateSetListener startDateListener = new StartDateSetListener(
			this);
	private DatePickerDialog.OnDateSetListener endDateListener = new EndDateSetListener(
			this);

	Handler dateHandler = new RepairQueryHandler(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_repair_query;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	@Override
	protected String getTitleText() {
		return "记录查询";
	}

	private void initViews() {
		repairCountView = (TextView) findViewById(R.id.repair_count);
		normalCountView = (TextView) findViewById(R.id.normal_count);
		problemCountView = (TextView) findViewById(R.id.problem_count);
		addCountView = (TextView) findViewById(R.id.add_count);
		validCountView = (TextView) findViewById(R.id.valid_count);
		startDateView = (TextView) findViewById(R.id.start_date);
		endDateView = (TextView) findViewById(R.id.end_date);
		areaView = (TextView) findViewById(R.id.area);
		projectView = (TextView) findViewById(R.id.project);
		statusView = (TextView) findViewById(R.id.status);
		searchButton = (Button) findViewById(R.id.search_btn);
		// These start values are overwritten right away by initDefaultDates.
		Calendar c = Calendar.getInstance();
		startYear = c.get(Calendar.YEAR);
		startMonth = c.get(Calendar.MONTH);
		startDay = c.get(Calendar.DAY_OF_MONTH);
		startDateView.setOnClickListener(this);
		endDateView.setOnClickListener(this);
		areaView.setOnClickListener(this);
		projectView.setOnClickListener(this);
		statusView.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		initDefaultDates();
		// Summary counts load once on creation and do not depend on any filter.
		loadTotalReport();
	}

	private void initDefaultDates() {
		Calendar c = Calendar.getInstance();
		startYear = c.get(Calendar.YEAR);
		startMonth = c.get(Calendar.MONTH);
		startDay = c.get(Calendar.DAY_OF_MONTH);
		// The start date moves back three days only if the day stays positive, and month and year
		// are never changed. Day 10 becomes 7, but day 3 stays 3 because 3-3 is 0.
		if ((startDay - 3) > 0) {
			startDay = startDay - 3;
		}
		endYear = c.get(Calendar.YEAR);
		endMonth = c.get(Calendar.MONTH);
		endDay = c.get(Calendar.DAY_OF_MONTH);
		updateStartDateText();
		updateEndDateText();
	}

	// 更新开始日期
	final void updateStartDateText() {
		// Formats as year-month-day, padding month and day to two digits. startMonth 0 and
		// startDay 5 print as "-01-05".
		startDateView.setText(new StringBuilder()
				.append(startYear)
				.append("-")
				.append(
						(startMonth + 1 < 10) ? "0" + (startMonth + 1)
								: (startMonth + 1))
				.append("-")
				.append((startDay < 10) ? "0" + startDay : startDay));
	}

	// 更新结束日期
	final void updateEndDateText() {
		endDateView.setText(new StringBuilder().append(endYear).append("-")
				.append((endMonth + 1) < 10 ? "0" + (endMonth + 1) : (endMonth + 1))
				.append("-").append((endDay < 10) ? "0" + endDay : endDay));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 2:
			return new DatePickerDialog(this, startDateListener, startYear,
					startMonth, startDay);
		case 3:
			return new DatePickerDialog(this, endDateListener, endYear,
					endMonth, endDay);
		default:
			break;
		}
		return null;
	}

	// 选择区域
	private void showTypeDialog() {
		// Areas are local properties of type "type". An empty result shows nothing, with no toast,
		// unlike the project picker.
		final List<TlProperty> propertyBeans = new PropertyDao(this)
				.getPropertiesByType("type");
		if (propertyBeans != null && propertyBeans.size() > 0) {
			String[] types = new String[propertyBeans.size()];
			for (int i = 0; i < propertyBeans.size(); i++) {
				types[i] = propertyBeans.get(i).getPtyName();
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setItems(types, new ProjectPickListener(this, propertyBeans));
			builder.show();
		}
	}

	// 选择项目
	private void showProjectDialog() {
		// Projects are the local children of the chosen area.
		final List<TlProperty> projectBeans = new PropertyDao(this)
				.getChildren(parentDepGuid);
		if (projectBeans != null && projectBeans.size() > 0) {
			String[] projects = new String[projectBeans.size()];
			for (int i = 0; i < projectBeans.size(); i++) {
				projects[i] = projectBeans.get(i).getPtyName();
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setItems(projects, new PropertyPickListener(this, projectBeans));
			builder.show();
		} else {
			showToast("没有找到相应的项目！");
		}
	}

	// 选择状态
	private void showStatusDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(statusNames, new StatusPickListener(this));
		builder.show();
	}

	// 执行查询
	private void searchRepairs() {
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage("查询中...");
		dialog.setCancelable(false);
		dialog.show();
		// The dates are sent exactly as displayed, in the padded year-month-day form. Only the
		// first page of 20 rows is requested.
		String start = startDateView.getText().toString();
		String end = endDateView.getText().toString();
		Map<String, Object> params = new HashMap<>();
		params.put("parentDepGuid", parentDepGuid);
		params.put("projectGuid", projectGuid);
		params.put("starDate", start);
		params.put("endDate", end);
		params.put("stat", statGuid);
		params.put("pageSize", 20);
		params.put("startRow", 0);
		String requestBody = ApiRequest.buildRequestBody(params, true, this);
		RTaskQueryCallback callback = new RTaskQueryCallback(this, this, dialog);
		String url = "http://203.0.113.10:7999/tyInf/qTaskQueryList.shtml";
		addRequest(new ApiRequest(url, requestBody, callback));
	}

	private void loadTotalReport() {
		// The summary request carries no parameters of its own.
		String requestBody = ApiRequest.buildRequestBody(null, true, this);
		ReportCountCallback callback = new ReportCountCallback(this, this);
		String url = "http://203.0.113.10:7999/tyInf/getRTaskTotalReport.shtml";
		addRequest(new ApiRequest(url, requestBody, callback));
	}

	@Override
	public void onClick(View v) {

		Message msg;
		switch (v.getId()) {
		case R.id.start_date:// 开始日期
			// A new Message is used each time; the handler distinguishes start and end by what = 0
			// or 1.
			msg = new Message();
			msg.what = 0;
			dateHandler.sendMessage(msg);
			break;
		case R.id.end_date:// 结束日期
			msg = new Message();
			msg.what = 1;
			dateHandler.sendMessage(msg);
			break;
		case R.id.area: // 区域
			showTypeDialog();
			break;
		case R.id.project: // 项目
			if (StringUtil.isEmpty(parentDepGuid)) {
				showToast("请先选择区域！");
			} else {
				showProjectDialog();
			}
			break;
		case R.id.status: // 状态
			showStatusDialog();
			break;
		case R.id.search_btn:
			searchRepairs();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Passes the filters along with the results, so the list screen can repeat the query. The
	 * beans list must be Serializable, since it is cast to that.
	 */
	void openResultList(List<RTask> beans) {
		Intent i = new Intent(this, RepairQueryListActivity.class);
		i.putExtra("parentDepGuid", parentDepGuid);
		i.putExtra("projectGuid", projectGuid);
		i.putExtra("startDate", startDateView.getText().toString());
		i.putExtra("endDate", endDateView.getText().toString());
		i.putExtra("stat", statGuid);
		i.putExtra("taskBeans", (Serializable) beans);
		startActivity(i);
	}

}
