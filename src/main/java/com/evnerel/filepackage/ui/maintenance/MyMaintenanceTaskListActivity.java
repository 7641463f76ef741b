/*
 * Lists the employee's maintenance tasks from the local database, narrowed by four buttons
 * (system, room, floor, time) whose displayed text is the filter value. Tapping a button opens a
 * picker filled with distinct values from MaintenanceTaskDao, and the chosen entry is handled by a
 * picker listener that gets the same items array. The toolbar sync button, and onCreate when the
 * last sync is missing or 8 or more hours old, call loadTasks, which fetches the task list from
 * the server through TaskListSyncCallback. Row buttons open the detail screen or TaskListActivity,
 * and a RESULT_OK return reruns filterTasks.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.evnerel.filepackage.dao.MaintenanceTaskDao;
import com.evnerel.filepackage.data.MaintenanceTask;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.ui.adapter.MyMaintenanceTaskAdapter;
import com.evnerel.filepackage.ui.adapter.MyMaintenanceTaskListener;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.DeviceUtil;
import com.evnerel.filepackage.util.PreferenceStore;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 我的设备保养任务列表
 */
public class MyMaintenanceTaskListActivity extends BaseActivity implements View.OnClickListener,
        MyMaintenanceTaskListener {
    Button systemButton;
    Button roomButton;
    Button floorButton;
    Button timeButton;
    private EasyRecyclerView recyclerView;
    private MyMaintenanceTaskAdapter adapter;
    ProgressDialog progressDialog;
    /**
     * Formats the current time for the picker queries and for the sync-age check in onCreate.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_task_list;
    }

    @Override
    protected String getTitleText() {
        return "我的保养任务";
    }

    private void initViews() {
        systemButton = (Button) findViewById(R.id.system_btn);
        roomButton = (Button) findViewById(R.id.room_btn);
        floorButton = (Button) findViewById(R.id.floor_btn);
        timeButton = (Button) findViewById(R.id.time_btn);
        recyclerView = (EasyRecyclerView) findViewById(R.id.recycler_view);

        systemButton.setOnClickListener(this);
        roomButton.setOnClickListener(this);
        floorButton.setOnClickListener(this);
        timeButton.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyMaintenanceTaskAdapter(this);
        adapter.setListener(this);
        recyclerView.setAdapterWithProgress(adapter);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载中...");
        progressDialog.setCancelable(false);
        setToolbarButton("立即同步", new TaskListRefreshListener(this));
    }


    final void loadTasks() {
        // Shows the loading dialog before queuing the request. The body is built with no business
        // data.
        progressDialog.show();
        String requestBody = ApiRequest.buildRequestBody(null, true, this);
        String url = "http://203.0.113.1:7999/tyInf/getPTaskList.shtml";
        TaskListSyncCallback callback = new TaskListSyncCallback(this, this);
        ApiRequest request = new ApiRequest(url, requestBody, callback);
        addRequest(request);
    }

    final void filterTasks() {
        MaintenanceTaskDao taskDao = new MaintenanceTaskDao(this);

        String systemKeyword = systemButton.getText().toString();
        String roomKeyword = roomButton.getText().toString();
        String floorKeyword = floorButton.getText().toString();
        String timeKeyword = timeButton.getText().toString();
        // The label "全部" means no filter, so it becomes an empty keyword.
        if (TextUtils.equals(systemKeyword, "全部")) {
            systemKeyword = "";
        }
        if (TextUtils.equals(roomKeyword, "全部")) {
            roomKeyword = "";
        }
        if (TextUtils.equals(floorKeyword, "全部")) {
            floorKeyword = "";
        }
        if (TextUtils.equals(timeKeyword, "全部")) {
            timeKeyword = "";
        }
        // 得到总条数
        long totalCount = taskDao.countEmployeeTasks(systemKeyword, roomKeyword, floorKeyword, timeKeyword);
        List<MaintenanceTask> tasks = taskDao.queryEmployeeTasksPaged(0, (int) totalCount, systemKeyword, roomKeyword, floorKeyword, timeKeyword);
        adapter.clear();
        adapter.addAll(tasks);
    }

    private void loadRoomList(String systemCode) {
        MaintenanceTaskDao taskDao = new MaintenanceTaskDao(this);

        // Picker queries pass the current time string and 2. Rooms are also narrowed by
        // systemCode, which is the system button's raw text and is still "全部" if no system was
        // picked.
        List<String> roomList = taskDao.queryDistinctPedThree(dateFormat.format(new Date()), 2, systemCode);
        // The array is sized from the list and filled in order. An empty list gives a dialog with
        // no entries.
        String[] items = new String[roomList.size()];
        if (roomList != null && roomList.size() > 0) {
            for (int i = 0; i < roomList.size(); i++) {
                String item = roomList.get(i);
                items[i] = item;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new PickerTwoListener(this, items));
        builder.show();
    }

    private void showFloorOptions() {
        MaintenanceTaskDao taskDao = new MaintenanceTaskDao(this);
        List<String> locationList = taskDao.queryDistinctLocations(dateFormat.format(new Date()), 2);
        String[] items = new String[locationList.size()];
        if (locationList != null && locationList.size() > 0) {
            for (int i = 0; i < locationList.size(); i++) {
                String item = locationList.get(i);
                items[i] = item;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new PickerThreeListener(this, items));
        builder.show();
    }

    private void showSystemOptions() {
        MaintenanceTaskDao taskDao = new MaintenanceTaskDao(this);

        List<String> pedOneList = taskDao.queryDistinctPedOne(dateFormat.format(new Date()), 2);
        String[] items = new String[pedOneList.size()];
        if (pedOneList != null && pedOneList.size() > 0) {
            for (int i = 0; i < pedOneList.size(); i++) {
                String item = pedOneList.get(i);
                items[i] = item;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new PickerOneListener(this, items));
        builder.show();
    }

    private void showTimeOptions() {
        MaintenanceTaskDao taskDao = new MaintenanceTaskDao(this);

        List<String> timeRangeList = taskDao.queryDistinctTimeRanges(dateFormat.format(new Date()), 2);
        String[] items = new String[timeRangeList.size()];
        if (timeRangeList != null && timeRangeList.size() > 0) {
            for (int i = 0; i < timeRangeList.size(); i++) {
                String item = timeRangeList.get(i);
                items[i] = item;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new PickerFourListener(this, items));
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code counts here. A RESULT_OK return reloads the list from the local
        // database.
        if (resultCode == RESULT_OK) {
            filterTasks();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must come first, since filterTasks reads the buttons and fills the adapter.
        initViews();
        // 重新进入时能看到本地数据
        filterTasks();

        // 先检查一下更新时间是否在8个小时内，如果已经超过8个小时
        // 则重新请求保养任务
        String lastTime = PreferenceStore.getUserString("maintenanceUpdateTime");
        String now = dateFormat.format(new Date());
        // With no stored update time, a sync always starts. Otherwise, for example, 6 hours since
        // the last update starts none and 9 hours starts one.
        if (TextUtils.isEmpty(lastTime)) {
            loadTasks();
        } else {
            float hourFloat = DeviceUtil.hoursBetween(now, lastTime);
            if (hourFloat >= 8) {
                loadTasks();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.system_btn:
                showSystemOptions();
                break;
            case R.id.room_btn:
                // 房间列表按当前选中的系统筛选
                String selectedSystem = systemButton.getText().toString();
                loadRoomList(selectedSystem);
                break;
            case R.id.floor_btn:
                showFloorOptions();
                break;
            case R.id.time_btn:
                showTimeOptions();
                break;
            default:
                break;
        }

    }

    @Override
    public void onFirstButtonClick(int position) {
        // The task at this row goes to the detail screen as a Serializable extra.
        Intent intent = new Intent(this, MyMaintenanceDetailActivity.class);
        intent.putExtra("maintenanceTask", (Serializable) adapter.getItem(position));
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onSecondButtonClick(int position) {
        // Both row buttons use request code 1001, so onActivityResult treats their returns the
        // same way.
        Intent intent = new Intent(this, TaskListActivity.class);
        intent.putExtra("maintenanceTask", (Serializable) adapter.getItem(position));
        startActivityForResult(intent, 1001);
    }
}
