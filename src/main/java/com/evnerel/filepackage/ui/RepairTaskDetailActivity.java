/*
 * Shows one task passed in the "rTask" extra. initViews looks up the facility name and the state
 * title in the local DAOs, joins the device name parts, optionally reformats the add time, and
 * fills the text views. loadRelations then queues a network request for the task's related
 * records, keyed by its GUID. Tapping the phone view opens the dialer with the repairer's number.
 */
package com.evnerel.filepackage.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.dao.PropertyDao;
import com.evnerel.filepackage.dao.StateDao;
import com.evnerel.filepackage.data.RState;
import com.evnerel.filepackage.data.RTask;
import com.evnerel.filepackage.data.TlProperty;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.ui.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RepairTaskDetailActivity extends BaseActivity implements View.OnClickListener{

    private RTask task;
    private TextView mcNameView;
    private TextView codeView;
    private TextView dateView;
    private TextView projectView;
    private TextView completeView;
    private TextView commitUserView;
    private TextView descView;
    private TextView addrView;
    private TextView repairerView;
    private TextView phoneView;
    RecyclerView listView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_task_detail;
    }

    @Override
    protected String getTitleText() {
        return "工单详细";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadRelations();
    }

    private void initViews() {
        // The caller must put an RTask under "rTask"; every later step reads from this object.
        task = (RTask) getIntent().getSerializableExtra("rTask");
        // Defaults to 0 when absent; only the value 1 triggers date reformatting below.
        int flag = getIntent().getIntExtra("flag",0);

        mcNameView = (TextView) findViewById(R.id.repair_detail_mc_name);
        codeView = (TextView) findViewById(R.id.repair_detail_code);
        dateView = (TextView) findViewById(R.id.repair_detail_date);
        projectView = (TextView) findViewById(R.id.repair_detail_project);
        completeView = (TextView) findViewById(R.id.repair_detail_complete);
        commitUserView = (TextView) findViewById(R.id.repair_detail_commit_user);
        descView = (TextView) findViewById(R.id.repair_detail_desc);
        addrView = (TextView) findViewById(R.id.repair_detail_addr);
        repairerView = (TextView) findViewById(R.id.repair_detail_repairer);
        phoneView = (TextView) findViewById(R.id.repair_detail_phone);
        listView = (RecyclerView) findViewById(R.id.repair_detail_list);

        // 设施名称
        TlProperty property = new PropertyDao(this).getPropertyByGuid(task.getTskProjectGuid());
        String projectName = "";
        // A GUID with no stored property leaves the facility name empty instead of failing.
        if(property != null){
            projectName = property.getPtyName();
        }

        // intValue unboxes getTskComplete, so the task must carry a non-null completion value; it
        // is used as the auto id of the state row.
        RState state = new StateDao(this).getByAutoId(task.getTskComplete().intValue());
        String stateTitle = "";
        if (state != null){
            stateTitle = state.getStTitle();
        }

        // 故障设备
        String mcNameStr = task.getTskMcName();
        if(!TextUtils.isEmpty(task.getTskMcName1())){
            mcNameStr += "-" +task.getTskMcName1();
        }
        if(!TextUtils.isEmpty(task.getTskMcName2())){
            mcNameStr += "-" +task.getTskMcName2();
        }


        mcNameView.setText(mcNameStr);

        String date = task.getTskAddTime();
        if(flag == 1){
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // With flag 1 the stored add time must be text that Date(String) can parse; the output
            // pattern gives, for example, "2020-01-05 08:30:00".
            date = formatter.format(new Date(date));
        }

        codeView.setText(task.getTskCode());
        dateView.setText(date);
        projectView.setText(projectName);
        completeView.setText(stateTitle);
        commitUserView.setText(task.getTskEmpCnName());
        descView.setText(task.getTskDesc());
        addrView.setText(task.getTskLocationName()+" "+task.getTskAddr());
        repairerView.setText(task.getTskRepairUser());

        // The label text is appended after the number, so the dial action below reads the number
        // from the task, not from this view.
        phoneView.setText(task.getTskRepairPhone() + " 点击拨打");
        phoneView.setOnClickListener(this);

    }

    /**
     * 加载工单数据
     */
    private void loadRelations() {
        Map<String, Object> params = new HashMap<>();
        // The server is queried by the task's GUID under the key "tskGuid".
        params.put("tskGuid",task.getTskGuid());
        String requestBody = ApiRequest.buildRequestBody(params, true, this);
        RelationListCallback callback = new RelationListCallback(this, this);
        addRequest(new ApiRequest("http://203.0.113.10:7999/tyInf/getRTaskDetailRelation.shtml", requestBody, callback));
    }

    @Override
    public void onClick(View v) {
        // Only the phone view is registered with this listener; other ids fall through to default
        // and do nothing.
        switch (v.getId()){
            case R.id.repair_detail_phone:
                Uri uri=Uri.parse("tel:"+ task.getTskRepairPhone()); //要拨打的电话号码
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent it_phone=new Intent(Intent.ACTION_DIAL, uri);
                startActivity(it_phone);
                break;
            default:
                break;
        }
    }
}
