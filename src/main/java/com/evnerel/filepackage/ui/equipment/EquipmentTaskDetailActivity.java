/*
 * Shows the details of one inspection task passed in the Intent and asks the server for its detail
 * relations. initViews binds and fills the header fields, hides the attachment area and the detail
 * list, and sets up their layouts. loadDetailRelation then posts the task GUID with
 * TaskDetailCallback.
 */
package com.evnerel.filepackage.ui.equipment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.data.STask;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.DensityUtil;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.widget.FullyLinearLayoutManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 巡查任务详细界面
 */
public class EquipmentTaskDetailActivity extends BaseActivity{

    private TextView deviceNameText;
    private TextView deviceCodeText;
    private TextView deviceNumberText;
    private TextView dateText;
    private TextView endDateText;
    private TextView taskCodeText;
    private TextView projectText;
    private TextView floorText;
    private TextView completeText;
    private TextView cycleText;
    LinearLayout fileLayout;
    RecyclerView imageGridList;
    RecyclerView detailList;
    private STask task;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_task_detail;
    }

    @Override
    protected String getTitleText() {
        return "巡查任务详细";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadDetailRelation();
    }

    private void initViews(){
        // Everything below depends on the "sTask" extra; without it the screen shows a toast and
        // closes.
        task = (STask) getIntent().getSerializableExtra("sTask");
        if (task != null){
            deviceNameText = (TextView) findViewById(R.id.tv_device_name);
            deviceCodeText = (TextView) findViewById(R.id.tv_device_code);
            deviceNumberText = (TextView) findViewById(R.id.tv_device_number);
            dateText = (TextView) findViewById(R.id.tv_date);
            endDateText = (TextView) findViewById(R.id.tv_end_date);
            taskCodeText = (TextView) findViewById(R.id.tv_task_code);
            projectText = (TextView) findViewById(R.id.tv_project);
            floorText = (TextView) findViewById(R.id.tv_floor);
            completeText = (TextView) findViewById(R.id.tv_complete);
            cycleText = (TextView) findViewById(R.id.tv_cycle);
            fileLayout = (LinearLayout) findViewById(R.id.file_layout);
            imageGridList = (RecyclerView) findViewById(R.id.image_grid_list);
            detailList = (RecyclerView) findViewById(R.id.detail_list);
            //设置布局管理器
            imageGridList.setLayoutManager(new GridLayoutManager(this,4));
            detailList.setLayoutManager(new FullyLinearLayoutManager(this));

            //隐藏附件布局
            fileLayout.setVisibility(View.GONE);
            detailList.setVisibility(View.GONE);

            //显示初始化数据
            String completeText = "";
            if (task.getTskComplete() == 1){
                completeText = "未接单";
            }else if (task.getTskComplete() == 2){
                completeText = "待处理";
            }else if (task.getTskComplete() == 3){
                completeText = "已巡查";
            }
            deviceNameText.setText(task.getTskPedName());
            deviceCodeText.setText(task.getTskDeviceNo());
            deviceNumberText.setText(task.getTskDeviceNumber());
            dateText.setText(task.getTskStartTime());
            endDateText.setText(task.getTskEndTime());
            taskCodeText.setText(task.getTskCode());
            projectText.setText(task.getTskProjectName());
            floorText.setText(task.getTskPtyType());

            // The local variable above hides the field of the same name, so "this." is needed to
            // reach the view.
            this.completeText.setText(completeText);
            cycleText.setText(task.getTskPeRepairCycleHour() + task.getTskPeDoCycle());

            //列表间隔装饰
            int space = DensityUtil.dp2px(this,8.0F);
            com.jude.easyrecyclerview.decoration.DividerDecoration itemDecoration = new com.jude.easyrecyclerview.decoration.DividerDecoration(getResources().getColor(R.color.colorBg), space);
            itemDecoration.setDrawLastItem(true);
            detailList.addItemDecoration(itemDecoration);

        }else {
            showToast("参数传递错误");
            finish();
        }
    }





    private void loadDetailRelation(){
        // onCreate still calls this after finish() when no task was passed, so the null check
        // stops the request.
        if (task == null){
            return;
        }
        Map<String,Object> paramMap = new HashMap<>();
        // The request carries only the task GUID.
        paramMap.put("tskGuid",task.getTskGuid());
        String postBody = ApiRequest.buildRequestBody(paramMap,true,this);
        TaskDetailCallback detailCallback = new TaskDetailCallback(this,this);
        ApiRequest apiRequest = new ApiRequest("http://203.0.113.10:7999/tyInf/getSTaskDetailRelation.shtml", postBody, detailCallback);
        addRequest(apiRequest);
    }

}
