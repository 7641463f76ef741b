/*
 * Manages the locally stored maintenance task list: shows tasks filtered by four buttons, lets the
 * user check rows, and sends the checked tasks' guids to the server to accept them. onCreate fills
 * the list from MaintenanceTaskDao first, then syncs from the server when the saved
 * maintenanceUpdateTime preference is missing or old enough. Each filter button opens a picker of
 * distinct values, and queryLocal turns the four button texts into query arguments. Checked state
 * lives in checkedItems, shared with OfflineUploadAdapter and keyed by row position. Accepting
 * goes through receiveSelected, a confirm dialog, then submitReceive.
 */
package com.evnerel.filepackage.ui.maintenance;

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
import com.evnerel.filepackage.dao.MaintenanceTaskDao;
import com.evnerel.filepackage.data.MaintenanceTask;
import com.evnerel.filepackage.ui.adapter.OfflineUploadAdapter;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.DeviceUtil;
import com.evnerel.filepackage.util.PreferenceStore;
import com.evnerel.filepackage.net.ApiRequest;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MaintenanceTaskListActivity extends BaseActivity implements View.OnClickListener {

    Button systemButton;
    Button roomButton;
    Button floorButton;
    Button timeButton;

    private EasyRecyclerView recyclerView;

    private LinearLayout bottomLayout;
    private Button selectAllButton;
    private Button unselectedButton;
    private Button receiveButton;

    private OfflineUploadAdapter adapter;

    /**
     * Built once in initViews and shown by loadTaskList, so initViews must run before any sync.
     */
    ProgressDialog progressDialog;

    // Checked state of the list items, keyed by position
    SparseBooleanArray checkedItems = new SparseBooleanArray();

    /**
     * One pattern serves both the sync timestamp and the date argument of every filter query.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_task_list;
    }

    @Override
    protected String getTitleText() {
        return "设备保养列表";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Local data is shown before the sync check, so the list is filled even when no request is
        // sent.
        queryLocal();

        String lastUpdateTime = PreferenceStore.getUserString("maintenanceUpdateTime");
        String currentTime = dateFormat.format(new Date());

        // Sync from the server when never synced or the last sync is at least 8 hours old
        if (TextUtils.isEmpty(lastUpdateTime)) {
            loadTaskList();
        } else {
            float hours = DeviceUtil.hoursBetween(currentTime, lastUpdateTime);
            // If hoursBetween returns 9 for the two stamps, 9 is at least 8 and a sync starts; at
            // 7.5 the local list stays as it is.
            if (hours >= 8.0f) {
                loadTaskList();
            }
        }
    }

    private void initViews() {

        systemButton = (Button) findViewById(R.id.system_btn);
        roomButton = (Button) findViewById(R.id.room_btn);
        floorButton = (Button) findViewById(R.id.floor_btn);
        timeButton = (Button) findViewById(R.id.time_btn);

        recyclerView = (EasyRecyclerView)findViewById(R.id.recycler_view);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        selectAllButton = (Button) findViewById(R.id.select_all_btn);
        unselectedButton = (Button) findViewById(R.id.unselected_btn);
        receiveButton = (Button) findViewById(R.id.receive_btn);

        // The selection bar is always shown on this screen.
        bottomLayout.setVisibility(View.VISIBLE);

        systemButton.setOnClickListener(this);
        roomButton.setOnClickListener(this);
        floorButton.setOnClickListener(this);
        timeButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        unselectedButton.setOnClickListener(this);
        receiveButton.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter is given the same SparseBooleanArray instance that the select-all and invert
        // buttons edit.
        adapter = new OfflineUploadAdapter(this, checkedItems);

        recyclerView.setAdapterWithProgress(adapter);

        adapter.setOnItemClickListener(new TaskItemClickListener(this));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载中...");
        progressDialog.setCancelable(false);

        // The toolbar action gets a listener built with this activity, so it can reach the filter
        // buttons and queryLocal.
        setToolbarButton("立即同步", new ClearFilterClickListener(this));
    }

    final void loadTaskList() {
        // Shows the shared progressDialog field; the request body is built with no parameters.
        progressDialog.show();

        String content = ApiRequest.buildRequestBody(null, true, this);
        TaskListUpdateCallback callback = new TaskListUpdateCallback(this, this);

        ApiRequest request = new ApiRequest("http://203.0.113.10:7999/tyInf/getPTaskList.shtml", content, callback);
        addRequest(request);
    }

    void showTaskInfo(int position) {
        // Builds a plain-text summary of the tapped task, then appends one numbered line for each
        // locally stored child task found by its tskGuid.
        MaintenanceTask task = (MaintenanceTask) adapter.getItem(position);

        MaintenanceTaskDao dao = new MaintenanceTaskDao(this);

        StringBuffer sb = new StringBuffer();
        sb.append("任务名称：" + task.getTskPkName()).append("\n");
        sb.append("系统名称：" + task.getTskPedOne()).append("\n");
        sb.append("设备名称：" + task.getTskPedThree()).append("\n");
        sb.append("巡查编号：" + task.getTskCode()).append("\n");
        sb.append("设备编号：" + task.getTskDeviceNo()).append("\n");
        sb.append("设备序号：" + task.getTskDeviceNumber()).append("\n");
        sb.append("开始时间：" + task.getTskStartTime()).append("\n");
        sb.append("结束时间：" + task.getTskEndTime()).append("\n");

        List<MaintenanceTask> relationTasks = dao.queryTasksByParent(task.getTskGuid());

        if (relationTasks != null && relationTasks.size() > 0) {
            for (int i = 0; i < relationTasks.size(); i++) {

                MaintenanceTask childTask = relationTasks.get(i);

                // Children are numbered from 1, each as a name followed by device number and
                // location in brackets; with no children only the task's own lines appear.
                sb.append("设备" + (i + 1) + "：" + childTask.getTskPedThree() + "(" + childTask.getTskDeviceNumber() + "," + childTask.getTskLocation() + ")").append("\n");
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(sb);
        builder.setNegativeButton("关闭", null);
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.system_btn:
                showSystemFilter();
                break;
            case R.id.room_btn:
                // The room picker is narrowed by the system button's current text, passed as
                // shown, even when it reads 全部.
                showRoomFilter(systemButton.getText().toString());
                break;

            case R.id.floor_btn:
                showFloorFilter();
                break;

            case R.id.time_btn:
                showTimeFilter();
                break;

            case R.id.select_all_btn:
                // Every position from 0 up to the item count becomes true; SparseBooleanArray.get
                // returns false for positions never stored.
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (!checkedItems.get(i)) {
                        checkedItems.put(i, true);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.unselected_btn:
                // Invert the current selection
                for (int i = 0; i < adapter.getCount(); i++) {
                    // Each position flips: with three rows and only row 1 checked, rows 0 and 2
                    // become checked and row 1 unchecked.
                    if (checkedItems.get(i)) {
                        checkedItems.put(i, false);
                    } else {
                        checkedItems.put(i, true);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.receive_btn:
                receiveSelected();
                break;
        }
    }

    private void showRoomFilter(String systemName) {
        MaintenanceTaskDao dao = new MaintenanceTaskDao(this);
        // Distinct values are read for the current time formatted with dateFormat and the fixed
        // argument 1; options keeps list order, so a click index maps straight back into it.
        List<String> roomList = dao.queryDistinctPedThree(dateFormat.format(new Date()), Integer.valueOf(1), systemName);

        String[] options = new String[roomList.size()];

        if (roomList != null && roomList.size() > 0) {
            for (int i = 0; i < roomList.size(); i++) {
                options[i] = roomList.get(i);
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(options, new SecondFilterListener(this, options));
        builder.show();
    }

    private void showSystemFilter() {
        MaintenanceTaskDao dao = new MaintenanceTaskDao(this);
        // Same pattern as the room picker but without a system argument; FirstFilterListener
        // receives options to map the clicked index.
        List<String> pedOneList = dao.queryDistinctPedOne(dateFormat.format(new Date()), Integer.valueOf(1));

        String[] options = new String[pedOneList.size()];

        if (pedOneList != null && pedOneList.size() > 0) {
            for (int i = 0; i < pedOneList.size(); i++) {
                options[i] = pedOneList.get(i);
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(options, new FirstFilterListener(this, options));
        builder.show();
    }

    private void showFloorFilter() {
        MaintenanceTaskDao dao = new MaintenanceTaskDao(this);
        // Same pattern for locations; ThirdFilterListener receives options to map the clicked
        // index.
        List<String> locationList = dao.queryDistinctLocations(dateFormat.format(new Date()), Integer.valueOf(1));

        String[] options = new String[locationList.size()];

        if (locationList != null && locationList.size() > 0) {
            for (int i = 0; i < locationList.size(); i++) {
                options[i] = locationList.get(i);
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(options, new ThirdFilterListener(this, options));
        builder.show();
    }

    private void showTimeFilter() {
        MaintenanceTaskDao dao = new MaintenanceTaskDao(this);
        // Same pattern for time ranges; FourthFilterListener receives options to map the clicked
        // index.
        List<String> startTimeList = dao.queryDistinctTimeRanges(dateFormat.format(new Date()), Integer.valueOf(1));

        String[] options = new String[startTimeList.size()];

        if (startTimeList != null && startTimeList.size() > 0) {
            for (int i = 0; i < startTimeList.size(); i++) {
                options[i] = startTimeList.get(i);
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(options, new FourthFilterListener(this, options));
        builder.show();
    }

    final void queryLocal() {
        MaintenanceTaskDao dao = new MaintenanceTaskDao(this);
        String system = systemButton.getText().toString();
        String room = roomButton.getText().toString();
        String floor = floorButton.getText().toString();
        String time = timeButton.getText().toString();

        String pedOne = "";
        String pedThree = "";
        String location = "";
        String startTime = "";

        // A button reading 全部 turns that filter off and an empty string is passed instead: with
        // system on 全部 and room holding a name, pedOne is empty and pedThree is that name.
        if (!TextUtils.equals(system, "全部")) {
            pedOne = system;
        }

        if (!TextUtils.equals(room, "全部")) {
            pedThree = room;
        }

        if (!TextUtils.equals(floor, "全部")) {
            location = floor;
        }

        if (!TextUtils.equals(time, "全部")) {
            startTime = time;
        }
        LinkedList<MaintenanceTask> tasks = dao.queryCurrentTasks(pedOne, pedThree, location, startTime);
        // Only the adapter is refilled; checkedItems keeps its marks by position, not by task.
        adapter.clear();
        adapter.addAll(tasks);
    }


    private void receiveSelected() {
        // An empty list returns silently, without the toast below.
        if (adapter.getCount() == 0) {
            return;
        }

        List<String> guids = new ArrayList<>();

        boolean isSelected = false;

        // Guids are gathered in row order from checked positions only; isSelected is true exactly
        // when guids is non-empty.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (checkedItems.get(i)) {
                isSelected = true;
                MaintenanceTask task = (MaintenanceTask) adapter.getItem(i);
                guids.add(task.getTskGuid());
            }
        }

        if (!isSelected) {
            showToast("你还没有选择要提交的内容！");
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("是否确定接单？");
            builder.setNegativeButton(getString(R.string.cancel), null);
            // Nothing is sent until the user confirms; the guid list is handed to
            // ConfirmTasksListener.
            builder.setPositiveButton(getString(R.string.sure), new ConfirmTasksListener(this, guids));
            builder.setCancelable(false);
            builder.create().show();
        }
    }

    void submitReceive(List<String> guids) {
        // Each submit gets a new dialog the user cannot dismiss, which goes to
        // ReceiveTasksCallback, so closing it is left to that callback.
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("接单中...");
        dialog.setCancelable(false);
        dialog.show();

        Map<String, Object> param = new HashMap<>();
        // The whole guid list goes under a single taskGuids key and is serialized by
        // buildRequestBody.
        param.put("taskGuids", guids);

        String content = ApiRequest.buildRequestBody(param, true, this);
        ReceiveTasksCallback callback = new ReceiveTasksCallback(this, this, dialog);

        ApiRequest request = new ApiRequest("http://203.0.113.10:7999/tyInf/pTaskReceiv.shtml", content, callback);
        addRequest(request);
    }


}
