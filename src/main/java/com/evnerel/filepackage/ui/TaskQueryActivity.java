/*
 * Presents a task-search form with a date range and region, project, event and state pickers, and
 * shows summary counts requested when the screen opens. Each picker dialog passes the choice to a
 * separate listener class built with this activity. The activity keeps the selected GUIDs, the
 * state value and the date fields that queryTasks and startQueryListActivity read. Dates are held
 * as year, zero-based month and day fields and mirrored into the start and end text views, and
 * that text is what gets sent to the server. A search posts the filters under a progress dialog,
 * and startQueryListActivity forwards the same filters with the first page of results to the list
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
import com.evnerel.filepackage.dao.ProEventDao;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.util.StringUtil;
import com.evnerel.filepackage.data.TaskSearchData;
import com.evnerel.filepackage.data.TlProperty;
import com.evnerel.filepackage.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskQueryActivity extends BaseActivity implements View.OnClickListener {

    private TextView startDate;
    private TextView endDate;
    /**
     * Count views bound in initViews; no method of this class writes their text.
     */
    TextView totalCount, normalCount, problemCount, rectifiedCount, otherCount;
    TextView area;
    TextView project;
    TextView event;
    TextView state;

    private Button searchBtn;

    /**
     * Selection values start empty, and queryTasks and startQueryListActivity send them exactly as
     * they are. The project and event pickers refuse to open while parentDepGuid is empty.
     */
    String parentDepGuid = "";
    String projectGuid = "";
    String stat = "";


    /**
     * Date fields in Calendar terms, with the month zero-based. onCreateDialog seeds the pickers
     * from them, and the update*DateText methods format them.
     */
    int startYear, startMonth, startDay;
    int endYear, endMonth, endDay;

    /**
     * Fixed choices for the state picker; the tapped index goes to TaskQueryReworkListener.
     */
    String[] stateItems = new String[] {"全部", "已整改", "未整改"};

    /**
     * Built during field initialisation with this activity, before onCreate runs.
     */
    private DatePickerDialog.OnDateSetListener startDateListener = new TaskQueryStartDateListener(this);
    private DatePickerDialog.OnDateSetListener endDateListener = new TaskQueryEndDateListener(this);

    Handler handler = new TaskQueryHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews runs first, so every view and the default dates exist before the report
        // request is queued.
        initViews();
        loadReport();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_record;
    }

    @Override
    protected String getTitleText() {
        return "查看记录";
    }

    protected void initViews() {
        totalCount = (TextView) findViewById(R.id.total_count);
        normalCount = (TextView) findViewById(R.id.normal_count);
        problemCount = (TextView) findViewById(R.id.problem_count);
        rectifiedCount = (TextView) findViewById(R.id.gai_count);
        otherCount = (TextView) findViewById(R.id.other_count);

        startDate = (TextView) findViewById(R.id.start_date);
        endDate = (TextView) findViewById(R.id.end_date);
        area = (TextView) findViewById(R.id.area);
        project = (TextView) findViewById(R.id.project);
        event = (TextView) findViewById(R.id.event);
        state = (TextView) findViewById(R.id.state);
        searchBtn = (Button) findViewById(R.id.search_btn);

        Calendar calendar = Calendar.getInstance();
        startYear = calendar.get(Calendar.YEAR);
        startMonth = calendar.get(Calendar.MONTH);
        startDay = calendar.get(Calendar.DAY_OF_MONTH);

        startDate.setOnClickListener(this);
        endDate.setOnClickListener(this);
        area.setOnClickListener(this);
        project.setOnClickListener(this);
        event.setOnClickListener(this);
        state.setOnClickListener(this);
        searchBtn.setOnClickListener(this);

        // Runs last because it writes into startDate and endDate, which must already be bound; it
        // also replaces the start fields set just above.
        initDefaultDates();
    }

    private void initDefaultDates() {
        Calendar calendar = Calendar.getInstance();
        startYear = calendar.get(Calendar.YEAR);
        startMonth = calendar.get(Calendar.MONTH);
        startDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Moves the start back three days only while the day stays within the current month. For
        // example, day 10 becomes 7, but day 3 stays 3 because 3 - 3 is not above zero. Month and
        // year are never changed.
        if(startDay - 3 > 0) {
            startDay = startDay - 3;
        }

        endYear = calendar.get(Calendar.YEAR);
        endMonth = calendar.get(Calendar.MONTH);
        endDay = calendar.get(Calendar.DAY_OF_MONTH);

        updateStartDateText();
        updateEndDateText();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                queryTasks();
                break;
            case R.id.start_date:
                // Date taps are sent to the handler as messages 0 and 1 instead of opening a
                // dialog directly; what each message does is up to TaskQueryHandler.
                Message message0 = new Message();
                message0.what = 0;
                handler.sendMessage(message0);
                break;
            case R.id.end_date:
                Message message1 = new Message();
                message1.what = 1;
                handler.sendMessage(message1);
                break;
            case R.id.area:
                showTypePicker();
                break;
            case R.id.project:
                // Projects and events belong to the chosen region, so both need parentDepGuid
                // first and otherwise only show a toast.
                if(StringUtil.isEmpty(parentDepGuid)) {
                    showToast("请先选择区域！");
                } else {
                    showProjectPicker();
                }
                break;
            case R.id.event:
                if(StringUtil.isEmpty(parentDepGuid)) {
                    showToast("请先选择区域！");
                } else {
                    showEventPicker();
                }
                break;
            case R.id.state:
                showStatePicker();
                break;
            default:
                break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 2:
                return new DatePickerDialog(this, startDateListener, startYear, startMonth, startDay);
            case 3:
                return new DatePickerDialog(this, endDateListener, endYear, endMonth, endDay);
        }
        return null;
    }

    final void updateStartDateText() {
        StringBuilder sbText = new StringBuilder();
        // Adds one to the zero-based month and zero-pads month and day, so month 0 and day 7 give
        // "-01-07" after the year. queryTasks later sends this text as the date.
        sbText.append(startYear).append("-").append((startMonth + 1) < 10 ? "0" + (startMonth + 1) : (startMonth + 1)).append("-")
                .append((startDay < 10) ? "0" + startDay : startDay);

        startDate.setText(sbText);
    }

    final void updateEndDateText() {
        StringBuilder sbText = new StringBuilder();
        sbText.append(endYear).append("-").append((endMonth + 1) < 10 ? "0" + (endMonth + 1) : (endMonth + 1)).append("-")
                .append((endDay < 10) ? "0" + endDay : endDay);

        endDate.setText(sbText);
    }

    private void showTypePicker() {
        PropertyDao propertyDao = new PropertyDao(this);
        List<TlProperty> properties = propertyDao.getPropertiesByType("type");
        // A null or empty property list opens nothing and shows no message, unlike the project and
        // event pickers.
        if (properties != null && properties.size() > 0) {
            String[] propertyNames = new String[properties.size()];
            for (int i = 0; i < properties.size(); i++) {
                propertyNames[i] = properties.get(i).getPtyName();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The listener receives the same list, so a tapped index maps back to its TlProperty.
            builder.setItems(propertyNames, new TaskQueryProjectListener(this, properties));
            builder.show();
        }
    }

    private void showProjectPicker() {
        PropertyDao propertyDao = new PropertyDao(this);
        // Lists the children of the selected region; the names array shares its indexes with the
        // list handed to the listener.
        List<TlProperty> properties = propertyDao.getChildren(parentDepGuid);
        if(properties != null && properties.size() > 0) {
            String[] propertyNames = new String[properties.size()];
            for (int i = 0; i < properties.size(); i++) {
                propertyNames[i] = properties.get(i).getPtyName();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(propertyNames, new TaskQueryPropertyListener(this, properties));
            builder.show();
        } else {
            showToast("没有找到相应的项目！");
        }
    }


    private void showEventPicker() {
        ProEventDao eventDao = new ProEventDao(this);
        // Event names are copied into an array because the dialog takes an array, and the listener
        // receives that array to map the tapped index back to a name.
        List<String> eventNames = eventDao.queryDepartmentNames(parentDepGuid);
        if (eventNames != null && eventNames.size() > 0) {

            String[] eventsArray = new String[eventNames.size()];
            for (int i = 0; i < eventNames.size(); i++) {
                eventsArray[i] = eventNames.get(i);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(eventsArray, new TaskQueryStringListener(this, eventsArray));
            builder.show();
        } else {
            showToast("没有找到相应的项目！");
        }
    }

    private void showStatePicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(stateItems, new TaskQueryReworkListener(this));
        builder.show();
    }

    private void queryTasks() {
        // The dialog cannot be cancelled and is handed to the result callback; nothing in this
        // method dismisses it.
        ProgressDialog mProDialog = new ProgressDialog(this);
        mProDialog.setMessage("查询中...");
        mProDialog.setCancelable(false);
        mProDialog.show();

        // Dates are read back from the text views, so they carry the padded year-month-day text
        // written by the update methods.
        String strStart = startDate.getText().toString();
        String strEnd = endDate.getText().toString();

        Map<String, Object> searchMap = new HashMap<String, Object>();
        searchMap.put("parentDepGuid", parentDepGuid);
        searchMap.put("projectGuid", projectGuid);
        // The event filter is the text shown in the event view, not a GUID.
        searchMap.put("depName", event.getText().toString());
        searchMap.put("starDate", strStart);
        searchMap.put("endDate", strEnd);
        searchMap.put("stat", stat);
        // Requests only the first page: up to 20 rows starting at row 0.
        searchMap.put("pageSize", 20);
        searchMap.put("startRow", 0);

        String requestBody = ApiRequest.buildRequestBody(searchMap, true, this);
        TaskQueryResultCallback callback = new TaskQueryResultCallback(this, this, mProDialog);
        addRequest(new ApiRequest("http://203.0.113.10:7999/tyInf/getQTaskSearchList.shtml", requestBody, callback));
    }

    private void loadReport() {
        // The report request carries no search parameters; TaskCountCallback handles the reply.
        String requestBody = ApiRequest.buildRequestBody(null, true, this);
        TaskCountCallback countCallback = new TaskCountCallback(this, this);
        addRequest(new ApiRequest("http://203.0.113.10:7999/tyInf/getAllDetailReport.shtml", requestBody, countCallback));
    }

    /**
     * Gives the list screen the same filters used for the search, together with the first page of
     * results.
     */
    void startQueryListActivity(List<TaskSearchData> taskBeans) {
        Intent intent = new Intent(this, TaskQueryListActivity.class);
        intent.putExtra("parentDepGuid", parentDepGuid);
        intent.putExtra("projectGuid", projectGuid);
        intent.putExtra("startDate", startDate.getText().toString());
        intent.putExtra("endDate", endDate.getText().toString());
        intent.putExtra("stat", stat);
        intent.putExtra("depName", event.getText().toString());
        // The cast needs the list's runtime class to be Serializable; otherwise it throws
        // ClassCastException.
        intent.putExtra("taskBeans", (Serializable) taskBeans);
        startActivity(intent);
    }
}
