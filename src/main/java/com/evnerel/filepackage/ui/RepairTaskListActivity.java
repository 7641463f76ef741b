/*
 * Lists pending repair tasks and sends each row action to the matching task screen. On creation it
 * fetches from the server when no repairUpdateTime is stored or enough time has passed; otherwise
 * it reads pending tasks from TaskDao2. Each action passes the task bean and the row's content
 * string as tskdGuid, with request code 1. Any RESULT_OK that comes back clears the adapter and
 * reloads from the local store.
 */
package com.evnerel.filepackage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.evnerel.filepackage.dao.TaskDao2;
import com.evnerel.filepackage.data.TaskListBean;
import com.evnerel.filepackage.ui.adapter.RepairTaskActionListener;
import com.evnerel.filepackage.ui.adapter.RepairTaskAdapter;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.DeviceUtil;
import com.evnerel.filepackage.util.PreferenceStore;
import com.evnerel.filepackage.net.ApiRequest;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RepairTaskListActivity extends BaseActivity implements RepairTaskActionListener{
    private EasyRecyclerView recyclerView;
    RepairTaskAdapter taskAdapter;

    /**
     * Formats the current time for comparison with the stored repairUpdateTime.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    private void initViews(){
        recyclerView = (EasyRecyclerView)findViewById(R.id.recycler_view);
        taskAdapter = new RepairTaskAdapter(this);
        taskAdapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshListener(new RepairTaskListRefreshListener(this));
        recyclerView.setAdapterWithProgress(taskAdapter);
    }

    @Override
    public void acceptTask(int position, String content) {
        TaskListBean taskListBean = taskAdapter.getItem(position);
        Intent acceptIntent = new Intent(this, RepairTaskAcceptActivity.class);
        acceptIntent.putExtra("rTask", taskListBean.getTaskBean());
        // The content string from the adapter becomes the tskdGuid extra that the target screens
        // read.
        acceptIntent.putExtra("tskdGuid", content);
        startActivityForResult(acceptIntent, 1);
    }

    @Override
    public void rejectTask(int position, String content) {
        TaskListBean taskListBean = taskAdapter.getItem(position);
        Intent acceptIntent = new Intent(this, RepairTaskRejectActivity.class);
        acceptIntent.putExtra("rTask", taskListBean.getTaskBean());
        acceptIntent.putExtra("tskdGuid", content);
        // Reject and cancel share RepairTaskRejectActivity and are told apart by type 1 and type
        // 0.
        acceptIntent.putExtra("type", 1);
        startActivityForResult(acceptIntent, 1);
    }

    @Override
    public void cancelTask(int position, String content) {
        TaskListBean taskListBean = taskAdapter.getItem(position);
        Intent acceptIntent = new Intent(this, RepairTaskRejectActivity.class);
        acceptIntent.putExtra("rTask", taskListBean.getTaskBean());
        acceptIntent.putExtra("tskdGuid", content);
        acceptIntent.putExtra("type", 0);
        startActivityForResult(acceptIntent, 1);
    }

    @Override
    public void completeTask(int position, String content) {
        TaskListBean taskListBean = taskAdapter.getItem(position);
        Intent finsihIntent = new Intent(this, RepairTaskFinishActivity.class);
        finsihIntent.putExtra("rTask", taskListBean.getTaskBean());
        finsihIntent.putExtra("tskdGuid", content);
        // RepairTaskFinishActivity reads rTask and tskdGuid from exactly these extras.
        startActivityForResult(finsihIntent, 1);
    }

    @Override
    public void dispatchTask(int position, String content) {
        TaskListBean taskListBean = taskAdapter.getItem(position);
        Intent paidIntent = new Intent(this, RepairTaskPaidActivity.class);
        paidIntent.putExtra("rTask", taskListBean.getTaskBean());
        paidIntent.putExtra("tskdGuid", content);
        startActivityForResult(paidIntent, 1);
    }

    @Override
    public void showDetail(int position) {
        TaskListBean taskListBean = taskAdapter.getItem(position);
        Intent detailIntent = new Intent(this, RepairTaskDetailActivity.class);
        detailIntent.putExtra("rTask", taskListBean.getTaskBean());
        // Started without a result, so returning from the detail screen does not reload the list.
        startActivity(detailIntent);
    }

    @Override
    protected String getTitleText() {
        return "工单列表";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();

        boolean needLoadTask = false;

        String currDate = dateFormat.format(new Date());
        String updateTime = PreferenceStore.getUserString("repairUpdateTime");

        // Taking the threshold as hours, 0.5 means half an hour. A stored time 20 minutes old
        // reuses local data, while one 40 minutes old triggers loadTasks.
        if (TextUtils.isEmpty(updateTime)||DeviceUtil.hoursBetween(currDate, updateTime)>=0.5){
            needLoadTask = true;
        }

        if (needLoadTask){
            loadTasks();
        }else{
            loadLocalTasks();
        }
    }

    final void loadTasks(){
        // No data map is passed, so the body is built from null with URL encoding on.
        String body = ApiRequest.buildRequestBody(null, true, this);
        RepairTaskListCallback taskCallback = new RepairTaskListCallback(this, this);
        ApiRequest apiRequest = new ApiRequest("http://203.0.113.10:7999/tyInf/getRTaskListNew.shtml", body, taskCallback);
        addRequest(apiRequest);
    }

    //从本地加载
    public void loadLocalTasks(){
        List<TaskListBean> taskToHandle = new ArrayList<>();

        TaskDao2 taskDao2 = new TaskDao2(this);
        // Counts first and then fetches that many rows from offset 0, so every pending task loads
        // in one page. A zero count skips the query and adds an empty list.
        long totalTasks = taskDao2.countPendingTasks();

        if (totalTasks > 0){
            taskToHandle = taskDao2.getPendingTasks(0, (int) totalTasks);
        }

        // addAll appends, so callers that reload must clear the adapter first, as onActivityResult
        // does.
        taskAdapter.addAll(taskToHandle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (RESULT_OK==resultCode){
            // Clearing first keeps a reload from duplicating rows already shown.
            taskAdapter.clear();
            loadLocalTasks();
        }
    }
}
