/*
 * Shows a repair task that arrived as a push message and offers reject, grab/accept and detail
 * actions. The "message" extra is split on "|" into a status code and guids; these drive the
 * detail request, the buttons shown and what the grab button does. loadDetail posts the request
 * through PushDetailLoadCallback together with a blocking progress dialog, and the package-visible
 * showTaskDetail fills the views and sets the button states from a TaskDetailRsp. Child screens
 * are opened for a result: RESULT_OK goes to MainActivity, and any other result reloads the
 * detail.
 */
package com.evnerel.filepackage.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.dao.PropertyDao;
import com.evnerel.filepackage.data.RTask;
import com.evnerel.filepackage.data.RTaskDetail;
import com.evnerel.filepackage.data.TaskDetailRsp;
import com.evnerel.filepackage.data.TlProperty;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送详情
 */
public class RepairTaskPushDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView mcNameText;
    private TextView codeText;
    private TextView dateText;
    private TextView projectText;
    private TextView contentText;

    private TextView tipsText;
    private LinearLayout tipsLayout;


    private Button rejectBtn;
    private Button grabBtn;
    private Button detailBtn;


    /**
     * Both stay null until showTaskDetail runs with a non-null response; onClick checks them
     * before use.
     */
    private RTask task;
    private RTaskDetail taskDetail;

    //状态
    private String status = "";

    private String taskGuid;
    private String taskDetailGuid;
    /**
     * Set only when the message has exactly two segments and the status is "2", and is sent by
     * grabTask.
     */
    private String tglGuid = "";
    private String message = "";
    /**
     * Set to 1 in the reject/accept branch and to 0 in the grab branch of showTaskDetail, then
     * passed to RepairTaskRejectActivity.
     */
    private int type;

    /**
     * Parses the message and requests the task detail. The non-cancelable dialog is passed to the
     * callback, so the screen stays blocked until the callback handles it.
     */
    private void loadDetail(){
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("加载中...");
        dialog.setCancelable(false);
        dialog.show();

        String requestTaskGuid = "";
        String tskGuid="";
        // Cleared on every load, so a reload never keeps a tglGuid from an earlier parse.
        tglGuid = "";
        //分割参数
       String[] str = message.split("\\|");

        status = str[0];

        if (str.length >= 3) {
            tskGuid = str[1];
            requestTaskGuid = str[2];
        } else {
            if ("2".equals(status)) {
                tglGuid = str[1];
            } else {
                tskGuid = str[1];
            }
        }

        Map<String, Object> params = new HashMap<>();

        params.put("taskGuid", requestTaskGuid);
        params.put("tskGuid", tskGuid);

        String requestBody = ApiRequest.buildRequestBody(params, true, this);

        final String url = "http://203.0.113.10:7999/tyInf/getRTaskDetail.shtml";

        PushDetailLoadCallback listener = new PushDetailLoadCallback(this, this, dialog);
        ApiRequest request = new ApiRequest(url, requestBody, listener);
        addRequest(request);
    }

    // 抢单
    final void grabTask(){
        String url = "http://203.0.113.10:7999/tyInf/taskGrap.shtml";
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("正在处理中...");
        dialog.setCancelable(false);
        dialog.show();

        Map<String, Object> params = new HashMap<>();

        params.put("taskGuid", taskGuid);
        params.put("taskDetailGuid", taskDetailGuid);
        params.put("type", "0");
        params.put("tglGuid", tglGuid);

        String requestBody = ApiRequest.buildRequestBody(params, true, this);

        PushDetailRefreshCallback listener = new PushDetailRefreshCallback(this, this, dialog);
        ApiRequest request = new ApiRequest(url, requestBody, listener);
        addRequest(request);

    }

    // 操作成功提示
    final void showSuccessDialog(){
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        builder.setMessage("操作成功");
        builder.setPositiveButton("返回", new PushDetailHomeListener(this));
        builder.setCancelable(false);
        AlertDialog alertDialog1 = builder.create();
        alertDialog1.show();
    }

    /**
     * A null body or null task returns early and leaves the views and buttons as they were.
     */
    void showTaskDetail(TaskDetailRsp body){

        if (body == null) {
            return;
        }
        task = body.getTaskBean();
        taskDetail = body.getTaskDetailBean();

        if (task == null) {
            return;
        }

        String projectName = "";
        // 查询物业
        PropertyDao propertyDao = new PropertyDao(this);
        TlProperty property = propertyDao.getPropertyByGuid(task.getTskProjectGuid());
        if (property != null) {
            projectName = property.getPtyName();
        }

        // The current user is compared with the detail's second worker guid. When they match, the
        // state 2 and state 3 branches below are skipped.
        String currentUserGuid = PreferenceStore.getUserString("userGuid");
        String agentGuid = null;

        if (taskDetail != null) {
            agentGuid = taskDetail.getTskdEmpGuid1();
        }

        // 显示数据
        mcNameText.setText(task.getTskMcName());
        codeText.setText(task.getTskCode());
        dateText.setText(task.getTskAddTime());
        projectText.setText(projectName);
        contentText.setText(task.getTskDesc());

        // Both buttons are hidden first, so each reload starts hidden and only a matching branch
        // shows them again.
        rejectBtn.setVisibility(View.GONE);
        grabBtn.setVisibility(View.GONE);

        // Chooses buttons by tskComplete: state 3 for another user hides both; state 2 for another
        // user shows reject and accept with type 1; state 1 shows only grab with type 0 and a
        // five-minute tip. Any other case, for example state 2 where the user is the second
        // worker, keeps both hidden.
        if (task.getTskComplete() == 3 && !TextUtils.equals(currentUserGuid, agentGuid)) {
            rejectBtn.setVisibility(View.GONE);
            grabBtn.setVisibility(View.GONE);

        } else if (task.getTskComplete() == 2 && !TextUtils.equals(currentUserGuid, agentGuid)) {
            rejectBtn.setVisibility(View.VISIBLE);
            grabBtn.setVisibility(View.VISIBLE);
            rejectBtn.setText("拒单");
            type = 1;
            grabBtn.setText("接单");
        } else if (task.getTskComplete() == 1) {
            // 待抢单处理
            rejectBtn.setVisibility(View.GONE);
            grabBtn.setVisibility(View.VISIBLE);
            // The reject label is changed here even though the button stays hidden in this branch.
            rejectBtn.setText("取消");
            type = 0;
            grabBtn.setText("抢单");

            tipsLayout.setVisibility(View.VISIBLE);
            tipsText.setText("请在5分钟内完成抢单!");
        }

        // Runs after the branches above and overrides them. State 2 with push status "2" hides
        // both buttons even when the branch above showed them, and reports the order as already
        // grabbed.
        if (task.getTskComplete() == 2 && "2".equals(status)) {
            rejectBtn.setVisibility(View.GONE);
            grabBtn.setVisibility(View.GONE);
            tipsLayout.setVisibility(View.VISIBLE);
            tipsText.setText("该单已被抢");
        }

        // Adds only the material tip; the button state decided above is not changed.
        if (task.getTskComplete() == 3 && "5".equals(status)) {
            tipsLayout.setVisibility(View.VISIBLE);
            tipsText.setText("当前维修单已补料，请到仓库领取");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_task_push_detail;
    }

    @Override
    protected String getTitleText() {
        return "工单操作";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three child screens use request code 1, so only resultCode matters. A cancel or any
        // other result reloads the detail, because the task state, and with it the buttons, may
        // have changed.
        switch (resultCode) {
            case Activity.RESULT_OK:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                // 重新加载，因为需要根据情况显示不同的按钮
                loadDetail();
                break;
        }
    }

    private void bindViews(){
        mcNameText = (TextView) findViewById(R.id.tv_mc_name);
        codeText = (TextView) findViewById(R.id.tv_code);
        dateText = (TextView) findViewById(R.id.tv_date);
        projectText = (TextView) findViewById(R.id.tv_project);
        contentText = (TextView) findViewById(R.id.tv_content);

        tipsText = (TextView) findViewById(R.id.tv_tips);
        tipsLayout = (LinearLayout) findViewById(R.id.tips_layout);

        rejectBtn = (Button) findViewById(R.id.button1);
        grabBtn = (Button) findViewById(R.id.button2);
        detailBtn = (Button) findViewById(R.id.button3);

        rejectBtn.setOnClickListener(this);
        grabBtn.setOnClickListener(this);
        detailBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1:
                // 拒单
                if (taskDetail != null) {
                    taskDetailGuid = taskDetail.getTskdGuid();
                }
                Intent intent = new Intent(this, RepairTaskRejectActivity.class);
                intent.putExtra("rTask", task);
                intent.putExtra("tskdGuid", taskDetailGuid);
                intent.putExtra("type", type);
                startActivityForResult(intent, 1);
                break;
            case R.id.button2:
                // 抢单或者确认是否接工单
                if (task != null) {
                    taskGuid = task.getTskGuid();
                }

                if (taskDetail != null) {
                    taskDetailGuid = taskDetail.getTskdGuid();
                }

                // Statuses "1" and "3" open the accept screen; "2" asks for confirmation; any
                // other status does nothing.
                if ("1".equals(status) || "3".equals(status)) {
                    // 跳转到抢单或接单页面
                    Intent intent1 = new Intent(this, RepairTaskAcceptActivity.class);
                    intent1.putExtra("rTask", task);
                    intent1.putExtra("tskdGuid", taskDetailGuid);
                    startActivityForResult(intent1, 1);
                } else if ("2".equals(status)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("你确定抢单吗？抢单后再去现场了解情况是否接单！");
                    // The confirm action sits in the negative slot and cancel in the positive
                    // slot; the null listener only closes the dialog.
                    builder.setNegativeButton("确认", new PushDetailRefreshListener(this));
                    builder.setPositiveButton("取消", null);
                    builder.setCancelable(false);
                    AlertDialog alertDialog1 = builder.create();
                    alertDialog1.show();
                }
                break;
            case R.id.button3:
                // 详情
                if (task != null) {
                    Intent intent2 = new Intent(this,RepairTaskDetailActivity.class);
                    intent2.putExtra("rTask", task);
                    startActivityForResult(intent2, 1);
                } else {
                    showToast("内容为空！");
                }

                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        Bundle bundle = getIntent().getExtras();
        // The "message" extra is read straight away and parsed by loadDetail.
        message = bundle.getString("message");

        loadDetail();
    }
}
