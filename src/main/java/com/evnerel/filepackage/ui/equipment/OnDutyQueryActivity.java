/*
 * Collects duty-schedule search criteria and sends the first page of the query to the server. The
 * user picks an area, then a project within that area, then a month from the three built in
 * initViews, and may type a name. searchDuty posts these with startRow 0 and pageSize 20, and
 * OnDutyQueryTask handles the reply. openResultList passes the same criteria to the list screen,
 * together with the first page, so the list screen can request the later pages itself.
 */
package com.evnerel.filepackage.ui.equipment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.experience.filepackage.R;
import com.evnerel.filepackage.bean.SScheduling;
import com.evnerel.filepackage.dao.PropertyDao;
import com.evnerel.filepackage.data.TlProperty;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.ShiftUtil;
import com.evnerel.filepackage.util.StringUtil;
import com.evnerel.filepackage.net.ApiRequest;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnDutyQueryActivity extends BaseActivity implements View.OnClickListener {

    TextView areaView;
    TextView projectView;
    TextView monthView;
    private EditText nameEdit;
    private Button searchButton;
    /**
     * Starts as an empty string, so the project tap is refused until an area has been chosen.
     */
    String areaGuid = "";
    /**
     * Stays null until it is set elsewhere. searchDuty leaves it out of the request while it is
     * empty.
     */
    String projectName;
    /**
     * Holds three "yyyy-MM" strings, filled once in initViews. A screen left open across a month
     * boundary keeps the old months.
     */
    String[] monthOptions;

    /**
     * Package-private, so helper classes can call it. The list must really be serializable at
     * runtime, because the cast to Serializable fails otherwise.
     */
    void openResultList(List<SScheduling> schedulingList) {
        Intent intent = new Intent(this, OnDutyQueryListActivity.class);
        intent.putExtra("ptyGuid", areaGuid);
        intent.putExtra("projectName", projectName);
        intent.putExtra("month", monthView.getText().toString());
        intent.putExtra("userName", nameEdit.getText().toString());
        intent.putExtra("schedulings", (Serializable) schedulingList);
        startActivity(intent);
    }

    private void initViews() {
        areaView = (TextView) findViewById(R.id.tv_onduty_area);
        projectView = (TextView) findViewById(R.id.tv_onduty_project);
        monthView = (TextView) findViewById(R.id.tv_onduty_month);
        nameEdit = (EditText) findViewById(R.id.et_onduty_name);
        searchButton = (Button) findViewById(R.id.search_btn);
        areaView.setOnClickListener(this);
        projectView.setOnClickListener(this);
        monthView.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        // Previous, current and next month
        monthOptions = new String[3];
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
        monthOptions[0] = dateFormat.format(ShiftUtil.shiftDate("mm", -1, new Date()));
        monthOptions[1] = dateFormat.format(new Date());
        monthOptions[2] = dateFormat.format(ShiftUtil.shiftDate("mm", 1, new Date()));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_onduty_query;
    }


    /**
     * Area choices come from getPropertiesByType("type"). If that returns null or empty, the tap
     * does nothing and shows no message, unlike the project list.
     */
    private void showAreaOptions() {
        PropertyDao propertyDao = new PropertyDao(this);
        List<TlProperty> properties = propertyDao.getPropertiesByType("type");

        if (properties != null && properties.size() > 0) {
            String[] options = new String[properties.size()];
            for (int i = 0; i < properties.size(); i++) {
                options[i] = properties.get(i).getPtyName();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Gets the whole TlProperty list, so the listener can map a tapped index back to its
            // property, not just its name.
            builder.setItems(options, new OnDutyProjectDialogListener(this, properties));
            builder.show();

        }

    }

    private void showProjectOptions() {
        PropertyDao propertyDao = new PropertyDao(this);
        // Lists the child properties of the selected area. The onClick guard ensures areaGuid is
        // not empty here.
        List<TlProperty> properties = propertyDao.getChildren(areaGuid);

        if (properties != null && properties.size() > 0) {
            String[] options = new String[properties.size()];
            for (int i = 0; i < properties.size(); i++) {
                options[i] = properties.get(i).getPtyName();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(options, new OnDutyPersonDialogListener(this, properties));
            builder.show();

        } else {
            showToast("没有找到相应的项目！");
        }

    }

    @Override
    protected String getTitleText() {
        return "值班查询";
    }

    private void showMonthOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The listener gets only the activity, not monthOptions.
        builder.setItems(monthOptions, new OnDutyDateDialogListener(this));
        builder.show();

    }

    private void searchDuty() {
        // The dialog is local and handed to OnDutyQueryTask, because this method keeps no
        // reference to close it.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("查询中...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("ptyGuid", areaGuid);
        if (!TextUtils.isEmpty(projectName)) {
            params.put("projectName", projectName);
        }
        // Sends whatever the month view shows. That is the layout's initial text until a month is
        // picked.
        params.put("month", monthView.getText().toString());
        params.put("userName", nameEdit.getText().toString());
        // Sent as strings here, while OnDutyQueryListActivity sends pageSize and startRow as
        // integers.
        params.put("pageSize", "20");
        params.put("startRow", "0");

        String body = ApiRequest.buildRequestBody(params, true, this);
        OnDutyQueryTask callback = new OnDutyQueryTask(this, this, progressDialog);
        ApiRequest request = new ApiRequest("http://203.0.113.10:7999/tyInf/getSchedulingList.shtml", body, callback);
        addRequest(request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                searchDuty();
                break;
            case R.id.tv_onduty_area:
                showAreaOptions();
                break;
            case R.id.tv_onduty_project:
                // Uses StringUtil.isEmpty on areaGuid, which starts as "" and changes only when
                // another class sets it.
                if (StringUtil.isEmpty(areaGuid)) {
                    Toast.makeText(this, "请先选择区域！", Toast.LENGTH_SHORT).show();
                } else {
                    showProjectOptions();
                }
                break;
            case R.id.tv_onduty_month:
                showMonthOptions();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}
