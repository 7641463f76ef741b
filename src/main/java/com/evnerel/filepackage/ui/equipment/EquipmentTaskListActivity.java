/*
 * Lists equipment inspection tasks from the local database, lets the user narrow them with four
 * filter buttons and check rows, and sends the guids of the checked tasks to the server as one
 * receive request. onCreate builds the views, fills the list from local data, then pulls tasks
 * from the server when the stored update time is missing or at least 8 hours old. refreshLocalList
 * reads the four button labels back as query arguments, so whatever label a button shows becomes
 * that filter. checkedItems is shared with the adapter and keyed by list position, so submitting
 * and the select buttons depend on those positions matching adapter rows.
 */
package com.evnerel.filepackage.ui.equipment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.evnerel.filepackage.dao.TaskDao3;
import com.evnerel.filepackage.dao.TaskDetailDao3;
import com.evnerel.filepackage.data.STask;
import com.evnerel.filepackage.data.STaskDetail;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.ui.adapter.CheckableTaskAdapter;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.DeviceUtil;
import com.evnerel.filepackage.util.PreferenceStore;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备巡查列表
 */
public class EquipmentTaskListActivity extends BaseActivity implements View.OnClickListener {

    private EasyRecyclerView recyclerView;
    private CheckableTaskAdapter adapter;

    private LinearLayout bottomLayout;
    private Button selectAllButton, unselectedButton, receiveButton;

    Button systemButton, roomButton, floorButton, timeButton;

    ProgressDialog progressDialog;

    /**
     * Checked state keyed by adapter position. The same instance is given to CheckableTaskAdapter,
     * and a missing key reads as false, so a row never touched counts as unchecked.
     */
    SparseBooleanArray checkedItems = new SparseBooleanArray();

    /**
     * Formats the current time both for the filter-list queries and for the age check against the
     * stored update time in onCreate.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 功能：显示任务详情对话框
     */
    void showTaskInfo(int position){
        // The text is built from the task row plus one numbered line per inspection item stored
        // under its guid. For example, three details give lines 巡查事项1 to 巡查事项3, and with no
        // details only the seven task fields appear.
        STask task = adapter.getItem(position);

        TaskDetailDao3 dao3 = new TaskDetailDao3(this);
        List<STaskDetail> detailList = dao3.queryByTaskGuid(task.getTskGuid());

        StringBuffer sb = new StringBuffer();
        sb.append("机房名称：" + task.getTskPedTwo()).append("\n");
        sb.append("设备名称：" + task.getTskPedThree()).append("\n");
        sb.append("巡查编号：" + task.getTskCode()).append("\n");
        sb.append("设备编号：" + task.getTskDeviceNo()).append("\n");
        sb.append("设备序号：" + task.getTskDeviceNumber()).append("\n");
        sb.append("开始时间：" + task.getTskStartTime()).append("\n");
        sb.append("结束时间：" + task.getTskEndTime()).append("\n");
        if(detailList != null && detailList.size() > 0){
            for(int i=0; i<detailList.size(); i++){
                sb.append("巡查事项" + (i+1) + "：" + detailList.get(i).getTskdTitle()).append("\n");
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(sb);
        builder.setNegativeButton("关闭", null);
        // Not cancelable, so only the close button dismisses the dialog.
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * 功能：构建机房选择列表进行二级过滤
     */
    private void showRoomPicker(String systemName){
        TaskDao3 dao = new TaskDao3(this);
        // Room names are queried within the given system name, which onClick passes straight from
        // the system button label.
        List<String> systemList = dao.listPedTwoNames(dateFormat.format(new Date()), 1, systemName);
        String[] systemArray = null;

        // The array length always equals the list size, so an empty result still yields a
        // zero-length array rather than null.
        systemArray = new String[systemList.size()];
        if(systemList.size() > 0){
            for(int i=0; i<systemList.size(); i++){
                systemArray[i] = systemList.get(i);
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The listener is handed the same array the dialog shows, so a tapped index refers to an
        // entry of it.
        builder.setItems(systemArray, new SecondFilterListener(this, systemArray));
        builder.show();
    }

    /**
     * 功能：提交接单操作到服务器
     */
    void receiveTasks(List<String> taskGuidList){

        // A new dialog is made on each call and is not stored on the activity; only
        // ReceiveTaskCallback receives a reference to it.
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("接单中...");
        dialog.setCancelable(false);
        dialog.show();

        String apiUrl = "http://203.0.113.10:7999/tyInf/sTaskReceiv.shtml";

        Map<String, Object> reqMap = new HashMap<String, Object>();
        // The whole guid list goes under one key; submitReceive refuses lists longer than 200
        // before this is reached.
        reqMap.put("taskGuids", taskGuidList);
        String encryptedReqContent = ApiRequest.buildRequestBody(reqMap, true, this);

        ReceiveTaskCallback callback = new ReceiveTaskCallback(this, this, dialog);
        addRequest(new ApiRequest(apiUrl, encryptedReqContent, callback));
    }

    private void initViews(){
        // This is the loading dialog that loadTasksFromServer shows, so initViews must run before
        // any server load or that call would act on null.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载中...");
        progressDialog.setCancelable(false);
        setToolbarButton("立即同步", new ClearClickListener(this));

        systemButton = (Button) findViewById(R.id.system_btn);
        roomButton = (Button) findViewById(R.id.room_btn);
        floorButton = (Button) findViewById(R.id.floor_btn);
        timeButton = (Button) findViewById(R.id.time_btn);
        recyclerView = (EasyRecyclerView) findViewById(R.id.recycler_view);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        selectAllButton = (Button) findViewById(R.id.select_all_btn);
        unselectedButton = (Button) findViewById(R.id.unselected_btn);
        receiveButton = (Button) findViewById(R.id.receive_btn);

        bottomLayout.setVisibility(View.VISIBLE);
        systemButton.setOnClickListener(this);
        roomButton.setOnClickListener(this);
        floorButton.setOnClickListener(this);
        timeButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        unselectedButton.setOnClickListener(this);
        receiveButton.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives this activity's checkedItems instance, the same map that onClick
        // and submitReceive read and write.
        adapter = new CheckableTaskAdapter(this, checkedItems);
        recyclerView.setAdapterWithProgress(adapter);
        adapter.setOnItemClickListener(new LoadMoreListener(this));
    }

    /**
     * 功能：从服务器加载任务列表
     */
    final void loadTasksFromServer(){
        // The dialog comes from initViews; TaskUpdateCallback is given the activity, which is how
        // the response can reach it.
        progressDialog.show();
        String apiUrl = "http://203.0.113.10:7999/tyInf/getSTaskNewList.shtml";
        // A null map is passed, so this method adds no task-specific fields to the request.
        String encryptedReqContent = ApiRequest.buildRequestBody(null, true, this);
        TaskUpdateCallback callback = new TaskUpdateCallback(this, this);
        addRequest(new ApiRequest(apiUrl, encryptedReqContent, callback));
    }

    /**
     * 功能：从本地数据库刷新列表
     */
    final void refreshLocalList(){
        TaskDao3 dao = new TaskDao3(this);
        // Each label is mapped to an empty string when it reads 全部, otherwise it is used as is.
        // For example, the labels 全部, a room name, 全部 and 全部 query with ("", room name, "", "").
        String pedOne = systemButton.getText().toString();
        if(TextUtils.equals(pedOne, "全部")){ pedOne = ""; }
        String pedTwo = roomButton.getText().toString();
        if(TextUtils.equals(pedTwo, "全部")){ pedTwo = ""; }
        String ptyType = floorButton.getText().toString();
        if(TextUtils.equals(ptyType, "全部")){ ptyType = ""; }
        String timeRange = timeButton.getText().toString();
        if(TextUtils.equals(timeRange, "全部")){ timeRange = ""; }
        List<STask> taskList = dao.queryCompleted(pedOne, pedTwo, ptyType, timeRange);
        // Clearing before adding leaves the list holding only this query's rows.
        adapter.clear();
        adapter.addAll(taskList);
    }

    /**
     * 功能：提交接单请求
     */
    private void submitReceive(){
        // An empty list returns silently, before any toast or dialog.
        int size = adapter.getCount();
        if(size == 0){ return; }

        int count = 0;
        boolean isItemSelected = false;
        List<String> tskGuidList = new ArrayList<String>();
        // Walks every adapter position and collects the guid of each checked row in position
        // order; count and the flag come from the same pass.
        for(int i=0; i<adapter.getCount(); i++){
            boolean isSelected = checkedItems.get(i);
            if(isSelected){
                isItemSelected = true;
                count++;
                STask task = adapter.getItem(i);
                tskGuidList.add(task.getTskGuid());
            }
        }
        if(!isItemSelected){
            showToast("你还没有选择要提交的内容！");
            return;
        }

        // Checked before the confirmation dialog, so 201 or more checked rows are refused without
        // asking, while exactly 200 passes.
        if(count > 200){
            showToast("一次接单数量不能超过200！");
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否确定接单？");
        builder.setNegativeButton(getString(R.string.cancel), null);
        // The guid list travels with TaskSelectListener, so nothing is sent until the user
        // confirms.
        builder.setPositiveButton(getString(R.string.sure), new TaskSelectListener(this, tskGuidList));
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * 过滤器操作流程一：选择系统对话框弹出
     */
    private void showSystemFilter(){
        TaskDao3 dao = new TaskDao3(this);
        // System names for the first filter step, queried with the current formatted timestamp.
        List<String> systemList = dao.listPedOneNames(dateFormat.format(new Date()), 1);
        String[] systemArray = null;

        systemArray = new String[systemList.size()];
        if(systemList.size() > 0){
            for(int i=0; i<systemList.size(); i++){
                systemArray[i] = systemList.get(i);
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(systemArray, new FirstFilterListener(this, systemArray));
        builder.show();
    }

    /**
     * 过滤器操作流程三：楼层筛选对话框弹出
     */
    private void showFloorFilter(){
        TaskDao3 dao = new TaskDao3(this);
        // Floor values for the third filter step, built into an array the same way as the system
        // list.
        List<String> floorList = dao.listPtyTypes(dateFormat.format(new Date()), 1);
        String[] floorArray = null;

        floorArray = new String[floorList.size()];
        if(floorList.size() > 0){
            for(int i=0; i<floorList.size(); i++){
                floorArray[i] = floorList.get(i);
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(floorArray, new ThirdFilterListener(this, floorArray));
        builder.show();
    }

    /**
     * 过滤器操作流程四：选择巡查时段
     */
    private void showTimeFilter(){
        TaskDao3 dao = new TaskDao3(this);
        // Time ranges for the fourth filter step, again sized exactly to the query result.
        List<String> timeRangeList = dao.listTimeRanges(dateFormat.format(new Date()), 1);
        String[] timeRangeArray = null;
        timeRangeArray = new String[timeRangeList.size()];
        if(timeRangeList.size() > 0){
            for(int i=0; i<timeRangeList.size(); i++){
                timeRangeArray[i] = timeRangeList.get(i);
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(timeRangeArray, new FourthFilterListener(this, timeRangeArray));
        builder.show();
    }

    @Override
    protected int getLayoutId(){return R.layout.activity_equipment_task_list;}

    @Override
    protected String getTitleText() {
        return "设备巡查列表";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.system_btn: showSystemFilter();break;
            // The room picker is scoped by whatever the system button currently shows.
            case R.id.room_btn: showRoomPicker(systemButton.getText().toString());break;
            case R.id.floor_btn: showFloorFilter();break;
            case R.id.time_btn: showTimeFilter();break;
            case R.id.select_all_btn:
                // Marks every current position true; rows that are already checked are left alone.
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (!checkedItems.get(i)) {
                        checkedItems.put(i, true);
                    }
                }
                // The adapter is told to redraw after the shared map changed underneath it.
                adapter.notifyDataSetChanged();
                break;
            case R.id.unselected_btn:
                // Inverts each position. For example, checks at 0 and 2 of four rows become checks
                // at 1 and 3.
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (checkedItems.get(i)) {
                        checkedItems.put(i, false);
                    }else{
                        checkedItems.put(i, true);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.receive_btn:submitReceive();break;
            default:break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Local rows are shown first, before any network result arrives.
        refreshLocalList();
        String equ_time = PreferenceStore.getUserString("equipmentUpdateTime");
        String curr_time = dateFormat.format(new Date());
        // Reloads from the server when no update time is stored or when hoursBetween returns 8 or
        // more. For example, a gap of 9 triggers a reload and a gap of 7.5 does not.
        if(TextUtils.isEmpty(equ_time) || DeviceUtil.hoursBetween(curr_time, equ_time) >= 8f){
            loadTasksFromServer();
        }
    }
}
