/*
 * Shows the inspection record list for the filters chosen on the query screen. It reads those
 * filters and a first list of tasks from the launching Intent, shows that list at once, and then
 * pages through the same task query using startRow and pageSize. Pull-to-refresh starts again from
 * row 0, and the error footer retries with the current startRow. Tapping a row opens
 * EquipmentTaskDetailActivity for that task.
 */
package com.evnerel.filepackage.ui.equipment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.evnerel.filepackage.data.STask;
import com.evnerel.filepackage.ui.adapter.EquipmentTaskAdapter;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.net.ApiRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备巡查记录列表界面
 */
public class EquipmentQueryListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
        ,com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener{

    EasyRecyclerView recyclerView;//任务列表
    EquipmentTaskAdapter adapter;

    /**
     * Copies of the query screen's filters, taken once from the Intent and sent unchanged with
     * every page request.
     */
    private String parentDepGuid;
    private String projectGuid;
    private String startDate;
    private String endDate;
    private String stat;

    //定义起始行和页面大小
    int startRow = 0;
    int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_list;
    }

    @Override
    protected String getTitleText() {
        return "设备巡查记录列表";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }



    private void initViews(){
        //获取传递过来的数据
        Intent intent = getIntent();
        // Unchecked cast of the list the query screen put under "sTasks".
        List<STask> taskList = (List<STask>) intent.getSerializableExtra("sTasks");
        parentDepGuid = intent.getStringExtra("parentDepGuid");
        projectGuid = intent.getStringExtra("projectGuid");
        startDate = intent.getStringExtra("startDate");
        endDate = intent.getStringExtra("endDate");
        stat = intent.getStringExtra("stat");

        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EquipmentTaskAdapter(this);
        adapter.setShowButtons(false);
        recyclerView.setAdapterWithProgress(adapter);

        //加载更多
        adapter.setMore(R.layout.layout_load_more, new ListRefreshListener(this));
        recyclerView.setRefreshListener(this);
        recyclerView.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        //错误界面被点击
        adapter.setError(R.layout.layout_loadmore_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the same startRow, so the failed page is requested again.
                loadTasks();
            }
        });

        adapter.setOnItemClickListener(this);
        adapter.addAll(taskList);

        // The next request starts at row 20, right after the first 20 rows the query screen asked
        // for and passed in.
        startRow += pageSize;

    }

    @Override
    public void onRefresh() {
        // Resets the offset first, so the refresh fetches the first page again and not the page
        // after the last one loaded.
        startRow = 0;
        loadTasks();
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this,EquipmentTaskDetailActivity.class);
        // Sends the tapped task itself, taken from the adapter at that position, as the detail
        // screen's "sTask" extra.
        intent.putExtra("sTask",(STask) adapter.getItem(position));
        startActivity(intent);

    }


    /**
     * 加载任务列表
     */
    final void loadTasks(){
        // Uses the same keys as the query screen's search, with the current offset, so each call
        // fetches the page that starts at startRow.
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("parentDepGuid",parentDepGuid);
        paramMap.put("projectGuid",projectGuid);
        paramMap.put("starDate",startDate);
        paramMap.put("endDate",endDate);
        paramMap.put("stat",stat);
        paramMap.put("pageSize",pageSize);
        paramMap.put("startRow",startRow);
        String postBody = ApiRequest.buildRequestBody(paramMap,true,this);
        TaskListCallback tasksCallback = new TaskListCallback(this,this);
        ApiRequest apiRequest = new ApiRequest("http://203.0.113.10:7999/tyInf/sTaskQueryList.shtml", postBody, tasksCallback);
        addRequest(apiRequest);
    }


}
