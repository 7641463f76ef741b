/*
 * Lists tasks that can be cancelled. onCreate wires an EasyRecyclerView to a RepairSettledAdapter
 * whose item actions call back into this activity, then queues a network request handled by
 * TaskListCallback. queryTasks fills the adapter from the local TaskDao2 store. Choosing cancel
 * opens RepairTaskCancelActivity for a result, and an OK result clears the list and refills it
 * from the local store. Choosing detail opens RepairTaskDetailActivity. Both actions pass the
 * item's task bean under the "rTask" extra.
 */
package com.evnerel.filepackage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.evnerel.filepackage.dao.TaskDao2;
import com.evnerel.filepackage.data.TaskListBean;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.ui.adapter.RepairSettledActionListener;
import com.evnerel.filepackage.ui.adapter.RepairSettledAdapter;
import com.evnerel.filepackage.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class RepairTaskCancelListActivity extends BaseActivity implements RepairSettledActionListener {

    EasyRecyclerView recyclerView;
    RepairSettledAdapter adapter;
    int page = 0;
    int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected String getTitleText() {
        return "销单列表";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadTasks();
    }

    private void initViews() {
        recyclerView = (EasyRecyclerView) findViewById(R.id.recycler_view);
        adapter = new RepairSettledAdapter(this);
        // The listener is set on the adapter so that row actions reach cancelOrder and showDetail
        // on this activity.
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshListener(new RefreshListener(this));

        recyclerView.getErrorView().setOnClickListener(new RetryRefreshClickListener(this));
        // setAdapterWithProgress runs after the plain setAdapter, so the list shows its progress
        // view until data is added.
        recyclerView.setAdapterWithProgress(adapter);
    }

    /**
     * 加载工单数据
     */
    final void loadTasks() {
        // Passes null parameters with the flag true, so the request carries only what
        // buildRequestBody adds from this context.
        String requestBody = ApiRequest.buildRequestBody(null, true, this);
        TaskListCallback callback = new TaskListCallback(this, this);
        addRequest(new ApiRequest("http://203.0.113.10:7999/tyInf/getRTaskVeriList.shtml", requestBody, callback));
    }

    /**
     * Counts finished tasks first and, when there are any, fetches that many starting at ofs; with
     * a count of zero the empty list is still passed to addAll. Rows are appended, so a caller
     * that reloads must clear the adapter first, as onActivityResult does.
     */
    public List<TaskListBean> queryTasks(int ofs, int len){
        List<TaskListBean> list = new ArrayList<>();
        TaskDao2 taskDao = new TaskDao2(this);
        long count = taskDao.countFinishedTasks();
        if (count > 0) {
            list = taskDao.getFinishedTasks(ofs, (int) count);
        }
        adapter.addAll(list);
        return list;
    }

    @Override
    public void cancelOrder(int position) {
        // The cast requires every adapter item to be a TaskListBean.
        TaskListBean taskList = (TaskListBean)adapter.getItem(position);

        Intent intent = new Intent(this, RepairTaskCancelActivity.class);
        intent.putExtra("rTask", taskList.getTaskBean());
        intent.putExtra("type", 0);
        // Request code 1 is fixed, and onActivityResult checks only the result code.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            // Clearing before queryTasks keeps rows from being listed twice, because queryTasks
            // appends.
            adapter.clear();
            queryTasks(0, page);
        }
    }

    @Override
    public void showDetail(int position) {
        TaskListBean taskList = (TaskListBean)adapter.getItem(position);

        // No "flag" extra is sent, so the detail screen reads 0 and shows the add time without
        // reformatting it.
        Intent intent = new Intent(this, RepairTaskDetailActivity.class);
        intent.putExtra("rTask", taskList.getTaskBean());
        startActivity(intent);
    }
}
