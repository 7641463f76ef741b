/*
 * Shows the in-progress equipment tasks stored locally, filtered by four buttons whose labels
 * serve as the filter values. Each button opens a pick list built from a TaskDao3 query.
 * reloadTasks reads the four labels, turns "全部" into an empty filter, and loads every match into
 * the adapter. onCreate builds the views, shows local data at once, and then starts a server sync
 * when none is recorded or the last one is old. The finish and stop screens return through
 * onActivityResult, and the list is reloaded when they report RESULT_OK.
 */
package com.evnerel.filepackage.ui.equipment;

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
import com.evnerel.filepackage.dao.TaskDao3;
import com.evnerel.filepackage.data.STask;
import com.evnerel.filepackage.ui.adapter.EquipmentTaskAdapter;
import com.evnerel.filepackage.ui.adapter.EquipmentTaskListener;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.DeviceUtil;
import com.evnerel.filepackage.util.PreferenceStore;
import com.evnerel.filepackage.net.ApiRequest;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyEquipmentTaskListActivity extends BaseActivity implements View.OnClickListener, EquipmentTaskListener {
    /**
     * Created in initViews and shown by syncTasks, so syncTasks must not run before initViews.
     */
    ProgressDialog progressDialog;
    /**
     * The label of each filter button is the filter value itself; reloadTasks reads it back with
     * getText.
     */
    Button systemButton;
    Button roomButton;
    Button floorButton;
    Button timeButton;
    private EasyRecyclerView recyclerView;
    private EquipmentTaskAdapter taskAdapter;
    /**
     * Formats the current moment for the DAO queries and the sync-age check, using the default
     * locale and time zone.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Lists room choices from TaskDao3 using the current timestamp, the constant 2 and the given
     * system label. onClick passes the raw system label, so "全部" reaches this query unchanged,
     * unlike in reloadTasks.
     */
    private void showRoomOptions(String system) {
        TaskDao3 taskDao = new TaskDao3(this);
        List<String> floors = taskDao.listPedTwoNames(dateFormat.format(new Date()), Integer.valueOf(2), system);
        // The array has exactly the list's size, so an empty result gives a dialog with no rows
        // rather than an error.
        String[] floorNames = new String[floors.size()];
        if (floors.size() > 0) {
            for (int i = 0; i < floors.size(); i++) {
                floorNames[i] = floors.get(i);
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The listener gets the same array, so the index of the tapped row maps back to its name.
        builder.setItems(floorNames, new MyEquipmentTypeDialogListener(this, floorNames));
        builder.show();
    }

    /**
     * Rebuilds the list from the local database only, with no network call. It is package-private,
     * so other classes in this package can call it.
     */
    final void reloadTasks() {
        TaskDao3 taskDao = new TaskDao3(this);
        String system = systemButton.getText().toString();
        String room = roomButton.getText().toString();
        String floor = floorButton.getText().toString();
        String time = timeButton.getText().toString();
        // "全部" (all) means no filter
        if (TextUtils.equals(system, "全部")) system = "";
        if (TextUtils.equals(room, "全部")) room = "";
        if (TextUtils.equals(floor, "全部")) floor = "";
        if (TextUtils.equals(time, "全部")) time = "";

        // Counts the matches first and then queries from offset 0 with that count as the limit,
        // which fetches everything in one page. For example, 37 matches lead to queryInProgress(0,
        // 37, ...).
        long totalCount = taskDao.countInProgress(system, room, floor, time);
        List<STask> tasks = taskDao.queryInProgress(0, (int) totalCount, system, room, floor, time);
        // Clearing before addAll makes each reload replace the rows instead of appending
        // duplicates.
        taskAdapter.clear();
        taskAdapter.addAll(tasks);
    }

    /**
     * Unlike the room list, the system choices do not depend on any other filter.
     */
    private void showSystemOptions() {
        TaskDao3 taskDao = new TaskDao3(this);
        List<String> systems = taskDao.listPedOneNames(dateFormat.format(new Date()), Integer.valueOf(2));
        String[] systemNames = new String[systems.size()];
        if (systems.size() > 0) {
            for (int i = 0; i < systems.size(); i++) {
                systemNames[i] = systems.get(i);
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(systemNames, new MyEquipmentNameDialogListener(this, systemNames));
        builder.show();

    }

    /**
     * Its choices come from listPtyTypes and do not depend on the system or room label.
     */
    private void showFloorOptions() {
        TaskDao3 taskDao = new TaskDao3(this);
        List<String> floors = taskDao.listPtyTypes(dateFormat.format(new Date()), Integer.valueOf(2));
        String[] floorNames = new String[floors.size()];
        if (floors.size() > 0) {
            for (int i = 0; i < floors.size(); i++) {
                floorNames[i] = floors.get(i);
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(floorNames, new MyEquipmentStatusDialogListener(this, floorNames));
        builder.show();

    }

    /**
     * Time choices come from the current timestamp and the same constant 2 used by the other
     * lists.
     */
    private void showTimeOptions() {
        TaskDao3 taskDao = new TaskDao3(this);
        List<String> timeRanges = taskDao.listTimeRanges(dateFormat.format(new Date()), 2);
        String[] timeRangeNames = new String[timeRanges.size()];
        if (timeRanges.size() > 0) {
            for (int i = 0; i < timeRanges.size(); i++) {
                timeRangeNames[i] = timeRanges.get(i);
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(timeRangeNames, new MyEquipmentOwnerDialogListener(this, timeRangeNames));
        builder.show();
    }

    /**
     * Shows the non-cancelable dialog and builds a request body with no extra parameters. It then
     * queues the request through BaseActivity.addRequest. The reply is handled by
     * MyEquipmentUpdateCallback, which receives this activity twice.
     */
    final void syncTasks() {
        progressDialog.show();
        String body = ApiRequest.buildRequestBody(null, true, this);
        MyEquipmentUpdateCallback callback = new MyEquipmentUpdateCallback(this, this);
        ApiRequest request = new ApiRequest("http://203.0.113.10:7999/tyInf/getSTaskNewList.shtml", body, callback);
        addRequest(request);
    }

    /**
     * Must run before reloadTasks, which reads the buttons and writes to taskAdapter.
     */
    private void initViews() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载中...");
        progressDialog.setCancelable(false);
        // The toolbar button gets its own listener object rather than this activity's onClick.
        setToolbarButton("立即同步", new MyEquipmentClickListener(this));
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
        taskAdapter = new EquipmentTaskAdapter(this);
        // Makes this activity receive the three row actions, onFirstAction through onThirdAction.
        taskAdapter.setListener(this);
        // Uses EasyRecyclerView's progress-showing adapter setup, so a progress view is shown
        // until rows are added.
        recyclerView.setAdapterWithProgress(taskAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_task_list;
    }

    @Override
    public void onFirstAction(STask task) {
        // Started without a result, so coming back from the detail screen does not reload the
        // list.
        Intent intent = new Intent(this, EquipmentTaskDetailActivity.class);
        intent.putExtra("sTask", task);
        startActivity(intent);
    }

    @Override
    public void onSecondAction(STask task) {
        Intent intent = new Intent(this, EquipmentFinishActivity.class);
        intent.putExtra("sTask", task);
        // Request code 1. onActivityResult does not check the code, so any screen started for a
        // result that returns RESULT_OK triggers a reload.
        startActivityForResult(intent, 1);

    }

    @Override
    public void onThirdAction(STask task) {
        Intent intent = new Intent(this, EquipmentStopActivity.class);
        intent.putExtra("sTask", task);
        startActivityForResult(intent, 1);

    }

    @Override
    protected String getTitleText() {
        return "我的任务";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the list as it was.
        if (resultCode == RESULT_OK) {
            reloadTasks();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.system_btn:
                showSystemOptions();
                break;
            case R.id.room_btn:
                // Passes the system label as displayed, so the room choices follow the current
                // system filter.
                showRoomOptions(systemButton.getText().toString());
                break;
            case R.id.floor_btn:
                showFloorOptions();
                break;
            case R.id.time_btn:
                showTimeOptions();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Local tasks are shown before any network sync is started.
        reloadTasks();
        String lastUpdate = PreferenceStore.getUserString("equipmentUpdateTime");
        String currentTime = dateFormat.format(new Date());
        // Sync when never synced or the last sync is at least 8 hours old
        if (TextUtils.isEmpty(lastUpdate) || DeviceUtil.hoursBetween(currentTime, lastUpdate) >= 8) {
            syncTasks();
        }
    }

}
