/*
 * Collects maintenance query filters (date range, area, project, status), sends the first page of
 * a task query, and hands the results to the list screen. Every click goes through onClick: the
 * date fields post messages to dateHandler, area and project open pickers backed by PropertyDao,
 * and status picks from a fixed array. The filter fields are package-visible state, and the
 * listeners and callbacks are built with this activity. search() reads the fields as they are at
 * click time, and openQueryList forwards the same filters so later pages can reuse them.
 */
package com.evnerel.filepackage.ui.maintenance;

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
import android.widget.Toast;

import com.experience.filepackage.R;
import com.evnerel.filepackage.dao.PropertyDao;
import com.evnerel.filepackage.data.MaintenanceTask;
import com.evnerel.filepackage.data.TlProperty;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.StringUtil;
import com.evnerel.filepackage.net.ApiRequest;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaintenanceQueryActivity extends BaseActivity implements View.OnClickListener {

    private TextView startDateView;
    private TextView endDateView;
    TextView areaView;
    TextView projectView;
    TextView statusView;
    private Button searchButton;

    private final String typeKey = "type";

    int startYear;
    int startMonth;
    int startDay;

    int endYear;
    int endMonth;
    int endDay;

    /**
     * Empty strings mean no choice yet; search sends them as they are, and the project picker
     * stays blocked while areaGuid is empty.
     */
    String areaGuid = "";
    String statusCode = "";
    String projectGuid = "";

    /**
     * The status picker's click listener receives the index of the chosen label in this array.
     */
    String[] statusOptions = new String[]{"全部", "已完成", "未完成"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_query;
    }

    @Override
    protected String getTitleText() {
        return "记录查询";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        startDateView = (TextView)findViewById(R.id.start_date);
        endDateView = (TextView)findViewById(R.id.end_date);
        areaView = (TextView)findViewById(R.id.area);
        projectView = (TextView)findViewById(R.id.project);
        statusView = (TextView) findViewById(R.id.status);
        searchButton = (Button) findViewById(R.id.search_btn);

        final Calendar c = Calendar.getInstance();
        startYear = c.get(Calendar.YEAR);
        startMonth = c.get(Calendar.MONTH);
        startDay = c.get(Calendar.DAY_OF_MONTH);

        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        areaView.setOnClickListener(this);
        projectView.setOnClickListener(this);
        statusView.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        // Runs last because it overwrites the year, month and day fields set just above and writes
        // them into the two date views found here.
        initDefaultDates();
    }

    private void initDefaultDates() {

        Calendar calendar = Calendar.getInstance();
        startYear = calendar.get(Calendar.YEAR);
        startMonth = calendar.get(Calendar.MONTH);
        startDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Start three days back, but only within the current month
        if (startDay - 3 > 0) {
            // The start day only moves back when the result stays at least 1: day 10 gives 7, but
            // days 1 to 3 keep today, so early in the month the range is a single day.
            startDay = startDay - 3;
        }

        endYear = calendar.get(Calendar.YEAR);
        endMonth = calendar.get(Calendar.MONTH);
        endDay = calendar.get(Calendar.DAY_OF_MONTH);

        updateStartDateText();
        updateEndDateText();
    }

    final void updateStartDateText() {
        // Calendar months start at 0, so one is added, and both month and day are zero-padded:
        // month index 8 and day 7 render as 09 and 07 after the year and a dash.
        StringBuilder date = new StringBuilder().append(startYear).append("-").append((startMonth + 1) < 10 ? "0" + (startMonth + 1) : (startMonth + 1)).append("-").append(startDay < 10 ? "0" + startDay : startDay);
        startDateView.setText(date);
    }

    final void updateEndDateText() {
        StringBuilder date = new StringBuilder().append(endYear).append("-").append((endMonth + 1) < 10 ? "0" + (endMonth + 1) : (endMonth + 1)).append("-").append(endDay < 10 ? "0" + endDay : endDay);
        endDateView.setText(date);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 2:
                // Dialog ids 2 and 3 build the start and end pickers seeded with the current field
                // values; any other id returns null.
                return new DatePickerDialog(this, startDateListener, startYear, startMonth, startDay);
            case 3:
                return new DatePickerDialog(this, endDateListener, endYear, endMonth, endDay);
        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener startDateListener = new QueryStartDateListener(this);
    private DatePickerDialog.OnDateSetListener endDateListener = new QueryEndDateListener(this);

    /**
     * onClick posts what 0 for the start date and what 1 for the end date to this handler.
     */
    Handler dateHandler = new QueryHandler(this);

    private void showTypeDialog() {

        // Each index in the options array equals the index in properties, and the list goes to the
        // listener so a click can be mapped back; with no properties nothing is shown.
        List<TlProperty> properties = new PropertyDao(this).getPropertiesByType("type");

        if (properties != null && properties.size() > 0) {
            String[] options = new String[properties.size()];

            for (int i = 0; i < properties.size(); i++) {
                options[i] = properties.get(i).getPtyName();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(options, new ProjectSelectListener(this, properties));
            builder.show();
        }
    }

    private void showProjectDialog() {
        // Lists the children of the chosen area, so it needs areaGuid set; onClick checks that
        // before calling.
        List<TlProperty> propertyList = new PropertyDao(this).getChildren(areaGuid);

        if (propertyList != null && propertyList.size() > 0) {
            String[] options = new String[propertyList.size()];

            for (int i = 0; i < propertyList.size(); i++) {
                options[i] = propertyList.get(i).getPtyName();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(options, new PropertySelectListener(this, propertyList));
            builder.show();
        } else {
            showToast("没有找到相应的项目！");
        }
    }

    private void showStatusDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(statusOptions, new StatusSelectListener(this));
        builder.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                search();
                break;
            case R.id.start_date:
                Message m1 = new Message();
                m1.what = 0;
                dateHandler.sendMessage(m1);
                break;
            case R.id.end_date:
                Message m2 = new Message();
                m2.what = 1;
                dateHandler.sendMessage(m2);
                break;

            case R.id.area:
                showTypeDialog();
                break;
            case R.id.project:
            {
                // Clicking project before an area is chosen only shows a toast.
                if (StringUtil.isEmpty(areaGuid)) {
                    Toast.makeText(this, "请先选择区域！", Toast.LENGTH_SHORT).show();
                } else {
                    showProjectDialog();
                }
                break;
            }
            case R.id.status:
                showStatusDialog();
                break;
        }
    }

    private void search() {

        // The user cannot dismiss this dialog, and it is handed to the callback, so closing it is
        // left to that callback.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("查询中...");
        dialog.setCancelable(false);
        dialog.show();

        // Dates are read back from the views, so they carry the zero-padded text written by the
        // update methods.
        String startDate = startDateView.getText().toString();
        String endDate = endDateView.getText().toString();

        Map<String, Object> param = new HashMap<>();
        param.put("parentDepGuid", areaGuid);
        param.put("projectGuid", projectGuid);
        param.put("starDate", startDate);
        param.put("endDate", endDate);
        param.put("stat", statusCode);
        // The first page is fixed at 20 rows from row 0; MaintenanceQueryListActivity starts its
        // own paging at 20 to follow on from here.
        param.put("pageSize", 20);
        param.put("startRow", 0);

        String content = ApiRequest.buildRequestBody(param, true, this);
        QueryResultCallback callback = new QueryResultCallback(this, this, dialog);

        ApiRequest request = new ApiRequest("http://203.0.113.10:7999/tyInf/pTaskQueryList.shtml", content, callback);
        addRequest(request);
    }

    void openQueryList(List<MaintenanceTask> tasks) {
        // These extra keys must match what MaintenanceQueryListActivity reads, since it repeats
        // the query with these filters for later pages.
        Intent intent = new Intent(this, MaintenanceQueryListActivity.class);
        intent.putExtra("parentDepGuid", areaGuid);
        intent.putExtra("projectGuid", projectGuid);
        intent.putExtra("startDate", startDateView.getText().toString());
        intent.putExtra("endDate", endDateView.getText().toString());
        intent.putExtra("stat", statusCode);
        // The cast only succeeds if the runtime list class is Serializable; otherwise it throws
        // ClassCastException.
        intent.putExtra("maintenanceTasks", (Serializable) tasks);
        startActivity(intent);
    }
}
