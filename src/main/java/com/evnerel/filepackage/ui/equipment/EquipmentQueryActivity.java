/*
 * Builds the filter screen for inspection task records. On creation it binds the filter views,
 * fills the start and end dates with defaults and requests a statistics report with no filter.
 * Taps on the area, project, status and date views update the shared filter fields parentDepGuid,
 * projectGuid, stat and the date numbers. A project can only be picked after an area, because
 * projects are read as children of the chosen area. search posts those filters for a first page of
 * 20 rows, and openTaskList hands the same filters and a task list to EquipmentQueryListActivity,
 * which pages on from there.
 */
package com.evnerel.filepackage.ui.equipment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import com.evnerel.filepackage.data.STask;
import com.evnerel.filepackage.data.TlProperty;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.StringUtil;
import com.evnerel.filepackage.net.ApiRequest;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 记录查询界面
 */
public class EquipmentQueryActivity extends BaseActivity implements View.OnClickListener{

    TextView totalTaskCount;   //总任务数
    TextView finishCount;      //总完成数
    TextView unfinishCount;    //总未完成数
    TextView myTaskCount;      //我的任务总数
    TextView myFinishCount;    //我的任务完成数
    TextView myUnfinishCount;  //我的任务未完成数
    private TextView startDateText;
    private TextView endDateText;
    TextView areaText;     //区域
    TextView projectText;  //项目区
    TextView statusText;   //任务状态
    private Button searchBtn;

    /**
     * Date parts as Calendar returns them; the month is zero-based (0 is January) and is shifted
     * by one only when it is formatted for display.
     */
    int startYear;
    int startMonth;
    int startDay;
    int endYear;
    int endMonth;
    int endDay;

    /**
     * An empty string means no filter for that field; all three go into the search request as they
     * are and are passed on to the list screen.
     */
    String parentDepGuid = "";
    String stat = "";
    String projectGuid = "";
    private final String typeKey = "type";

    /**
     * Index 0 means no status filter; showStatusDialog turns index 1 or 2 into the stat value.
     */
    String[] statusOptions = new String[]{"全部","已完成","未完成"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_query;
    }

    @Override
    protected String getTitleText() {
        return "记录查询";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Runs after initViews, so the date views already hold their defaults when the statistics
        // request is queued.
        loadStatistics();
    }


    /**
     * Passes the current filters along with an already fetched task list, so the list screen can
     * show the list at once and reuse the same filters for the next pages.
     */
    void openTaskList(List<STask> taskList){
        Intent intent = new Intent(this,EquipmentQueryListActivity.class);
        intent.putExtra("parentDepGuid",parentDepGuid);
        intent.putExtra("projectGuid", projectGuid);
        String startDate = startDateText.getText().toString();
        String endDate = endDateText.getText().toString();
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        intent.putExtra("stat",stat);
        // The list travels as a Serializable extra, so both the list and its STask items must be
        // serializable for the Intent to carry them.
        intent.putExtra("sTasks",(Serializable)taskList);
        startActivity(intent);
    }


    private void initViews(){

        //初始化统计视图
        totalTaskCount = (TextView) findViewById(R.id.total_task_count);
        finishCount = (TextView) findViewById(R.id.finish_count);
        unfinishCount = (TextView) findViewById(R.id.unfinish_count);
        myTaskCount = (TextView) findViewById(R.id.my_task_count);
        myFinishCount = (TextView) findViewById(R.id.my_finish_count);
        myUnfinishCount = (TextView) findViewById(R.id.my_unfinish_count);

        //日期
        startDateText = (TextView) findViewById(R.id.start_date);
        endDateText = (TextView) findViewById(R.id.end_date);
        //区域
        areaText = (TextView) findViewById(R.id.area);
        //项目
        projectText = (TextView) findViewById(R.id.project);
        //任务状态
        statusText = (TextView) findViewById(R.id.status);
        //搜索
        searchBtn = (Button) findViewById(R.id.search_btn);

        //获取当前的年月日
        final Calendar c = Calendar.getInstance();
        startYear = c.get(Calendar.YEAR);
        startMonth = c.get(Calendar.MONTH);
        startDay = c.get(Calendar.DAY_OF_MONTH);

        startDateText.setOnClickListener(this);
        endDateText.setOnClickListener(this);
        areaText.setOnClickListener(this);
        projectText.setOnClickListener(this);
        statusText.setOnClickListener(this);
        searchBtn.setOnClickListener(this);

        // Recomputes the start values just read above, so the defaults it sets are the ones that
        // stay.
        initDefaultDates();

    }

    /**
     * Sets the end date to today and the start date to today minus three days, then writes both to
     * the date views.
     */
    private void initDefaultDates(){
        //获取当前的年月日
        final Calendar c = Calendar.getInstance();
        startYear = c.get(Calendar.YEAR);
        startMonth = c.get(Calendar.MONTH);
        startDay = c.get(Calendar.DAY_OF_MONTH);

        //开始日期
        if (startDay - 3 > 0){
            startDay -= 3;
        }
        //结束日期
        endYear = c.get(Calendar.YEAR);
        endMonth = c.get(Calendar.MONTH);
        endDay = c.get(Calendar.DAY_OF_MONTH);

        updateStartDateText();
        updateEndDateText();
    }


    /**
     * 更新开始日期
     */
    final void updateStartDateText(){
        // Zero-pads month and day, so month index 2 and day 7 give "-03-07" after the year; search
        // and openTaskList later read this text back as the start date.
        String s = startYear + "-"
                + ((startMonth + 1) < 10 ? "0" + (startMonth + 1) : (startMonth + 1)) + "-"
                + (startDay < 10 ? "0" + startDay : startDay);
        startDateText.setText(s);
    }

    /**
     * 更新结束日期
     */
    final void updateEndDateText(){
        endDateText.setText(endYear + "-"
                + ((endMonth + 1) < 10 ? "0" + (endMonth + 1) : (endMonth + 1)) + "-"
                + (endDay < 10 ? "0" + endDay : endDay));
    }



    /**
     * 显示区域列表
     */
    private void showAreaDialog(){
        // Lists the properties of type "type" as areas. If that list is null or empty, no dialog
        // appears and no message is shown, unlike the project dialog.
        PropertyDao propertyDao = new PropertyDao(this);
        final List<TlProperty> areaList = propertyDao.getPropertiesByType(typeKey);
        if (areaList != null && areaList.size() > 0){
            String[] items = new String[areaList.size()];
            for (int i=0;i<areaList.size();i++){
                TlProperty property = areaList.get(i);
                items[i] = property.getPtyName();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            //指定下拉列表的显示数据
            //设置一个下拉的列表选择项
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int index) {
                    TlProperty tlProperty = areaList.get(index);
                    areaText.setText(tlProperty.getPtyName());
                    // The project is cleared because projects are looked up as children of
                    // parentDepGuid, so a project chosen earlier could belong to a different area.
                    projectText.setText("");
                    projectGuid = "";
                    parentDepGuid = tlProperty.getPtyGuid();
                    dialogInterface.dismiss();
                }
            });
            builder.show();
        }
    }


    /**
     * 显示项目列表
     */
    private void showProjectDialog(){
        PropertyDao propertyDao = new PropertyDao(this);
        // Reads the children of the chosen area; onClick makes sure parentDepGuid is not empty
        // before this is called.
        final List<TlProperty> projectList = propertyDao.getChildren(parentDepGuid);
        if (projectList != null && projectList.size() > 0){
            String[] items = new String[projectList.size()];
            for (int i=0;i<projectList.size();i++){
                TlProperty property = projectList.get(i);
                items[i] = property.getPtyName();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            //指定下拉列表的显示数据
            //设置一个下拉的列表选择项
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int index) {
                    TlProperty tlProperty = projectList.get(index);
                    projectText.setText(tlProperty.getPtyName());

                    projectGuid = tlProperty.getPtyGuid();

                    dialogInterface.dismiss();
                }
            });
            builder.show();
        }else {
            showToast("没有找到相应的项目！");
        }
    }



    /**
     * 显示任务状态对话框
     */
    private void showStatusDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //指定下拉列表的显示数据
        //设置一个下拉的列表选择项
        builder.setItems(statusOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int index) {
                // Maps the list position to the status code: 0 ("全部") gives "", 1 ("已完成") gives
                // "1", 2 ("未完成") gives "2".
                stat = index == 0 ? "" : String.valueOf(index);
                statusText.setText(statusOptions[index]);
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }


    /**
     * 查询任务列表
     */
    private void search(){
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("查询中...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        String startDate = startDateText.getText().toString();
        String endDate = endDateText.getText().toString();
        // Builds the request from the filter fields and the text shown in the date views, so the
        // dates are sent in the same yyyy-MM-dd form that is displayed.
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("parentDepGuid",parentDepGuid);
        paramMap.put("projectGuid",projectGuid);
        paramMap.put("starDate",startDate);
        paramMap.put("endDate",endDate);
        paramMap.put("stat",stat);
        // Asks only for the first page of 20 rows from row 0; the list screen continues from row
        // 20.
        paramMap.put("pageSize",20);
        paramMap.put("startRow",0);

        String postBody = ApiRequest.buildRequestBody(paramMap,true,this);
        // The progress dialog is non-cancelable and this method keeps no reference to it, so only
        // the callback, which receives it, can close it.
        TaskQueryCallback queryCallback = new TaskQueryCallback(this,this,progressDialog);
        ApiRequest apiRequest = new ApiRequest("http://203.0.113.10:7999/tyInf/sTaskQueryList.shtml", postBody, queryCallback);
        addRequest(apiRequest);

    }


    /**
     * 加载统计数据
     */
    private void loadStatistics(){
        // The statistics request carries no filter parameters.
        String postBody = ApiRequest.buildRequestBody(null,true,this);
        ReportQueryCallback statisticsCallback = new ReportQueryCallback(this,this);
        ApiRequest apiRequest = new ApiRequest("http://203.0.113.10:7999/tyInf/getSTotalReport.shtml", postBody, statisticsCallback);
        addRequest(apiRequest);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.area:
                showAreaDialog();
                break;
            case R.id.project:
                // Stops a project pick before an area is chosen, since the project list depends on
                // parentDepGuid.
                if(StringUtil.isEmpty(parentDepGuid)){
                    Toast.makeText(this,"请先选择区域！",Toast.LENGTH_SHORT).show();
                    return;
                }
                showProjectDialog();
                break;
            case R.id.start_date://打开开始日期对话框
                // Date taps do not open a picker here; they post a message (what 0 for the start
                // date, 1 for the end date) to dateHandler, which handles it later on this
                // thread's message queue.
                Message startMessage = new Message();
                startMessage.what = 0;
                dateHandler.sendMessage(startMessage);
                break;
            case R.id.end_date://打开结束日期对话框
                Message endMessage = new Message();
                endMessage.what = 1;
                dateHandler.sendMessage(endMessage);
                break;
            case R.id.status:
                showStatusDialog();
                break;
            case R.id.search_btn:
                search();
                break;
            default:
                break;
        }
    }

    //定义日期对话框的回调函数
    //点确定的监听
    private DatePickerDialog.OnDateSetListener startDateListener = new StartDateListener(this);
    private DatePickerDialog.OnDateSetListener endDateListener = new EndDateListener(this);

    @Override
    protected Dialog onCreateDialog(int id) {
        // Builds a date picker for id 2 (start) or id 3 (end), seeded from the current date
        // fields. Any other id returns null.
        Dialog dialog = null;
        switch (id) {
            case 2:
                dialog = new DatePickerDialog(this,
                        startDateListener,
                        startYear,
                        startMonth,
                        startDay);
                break;
            case 3:
                dialog = new DatePickerDialog(this,
                        endDateListener,
                        endYear,
                        endMonth,
                        endDay);
                break;
        }
        return dialog;
    }


    /**
     * Receives the date messages posted from onClick; it is created with this activity passed to
     * it.
     */
    Handler dateHandler = new QueryMessageHandler(this);



}
