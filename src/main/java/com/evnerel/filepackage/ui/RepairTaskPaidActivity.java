/*
 * Assigns a repair task to a worker and sends the assignment to the server. The RTask and the
 * task-detail guid come from the launching intent, and the screen is filled from them. The user
 * can pick a repair category from the locally stored enabled root categories. Up to two workers
 * are chosen through RepairUserChooseActivity and come back in onActivityResult into fields that
 * submit later reads. Several members are package-private (caseTypeText, mcGuid, mcName,
 * showSuccessDialog), so MaintainCateChooseListener and RepairTaskPaidCallback in this package can
 * reach them.
 */
package com.evnerel.filepackage.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.dao.MaintainCateDao;
import com.evnerel.filepackage.dao.PropertyDao;
import com.evnerel.filepackage.data.RMaintainCate;
import com.evnerel.filepackage.data.RTask;
import com.evnerel.filepackage.data.TlProperty;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 派单
 */
public class RepairTaskPaidActivity extends BaseActivity implements View.OnClickListener{

    private TextView mcNameText;
    private TextView codeText;
    private TextView projectText;
    private TextView empChooseText;
    private TextView secondEmpText;
    TextView caseTypeText;
    private EditText descEdit;
    private Button submitBtn;

    RTask task;
    /** 维修种类 */
    String mcGuid;
    String mcName;

    /**
     * Replaced in initViews by the "tskdGuid" intent extra, which is null when the launcher did
     * not supply it.
     */
    String taskDetailGuid = "";

    /**
     * Null until a primary worker comes back from the chooser with type 0; submit refuses to send
     * while it is empty.
     */
    private String empGuid;
    private String empName;
    /**
     * The second worker is optional and is filled only by a chooser result with type 1.
     */
    private String secondEmpGuid;
    private String secondEmpName;
    private String desc;

    /**
     * Checks the description first and the primary worker second, so the user sees only the first
     * problem. It then builds the form and hands the request to addRequest, with
     * RepairTaskPaidCallback handling the reply.
     */
    private void submit(){
        desc = descEdit.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            showToast("维修内容不能为空！");
            return;
        }

        if (TextUtils.isEmpty(empGuid)) {
            showToast("请选择维修人员");
            return;
        }


        final String url = "http://203.0.113.10:7999/tyInf/taskpaid.shtml";
        Map<String, Object> params = new HashMap<>();
        params.put("tskGuid", task.getTskGuid());
        params.put("tskdGuid", taskDetailGuid);
        params.put("tskEmpGuid", empGuid);
        params.put("tskEmpName", empName);
        params.put("tskMcGuid", mcGuid);
        params.put("tskMcName", mcName);
        params.put("tskDesc", desc);

        // The second worker's guid and name are checked one at a time. A missing value is left out
        // of the form instead of being sent empty.
        if (!TextUtils.isEmpty(secondEmpGuid)) {
            params.put("tskEmpGuid1", secondEmpGuid);
        }
        if (!TextUtils.isEmpty(secondEmpName)) {
            params.put("tskEmpName1", secondEmpName);
        }

        String body = ApiRequest.buildRequestBody(params, true, this);

        // The callback is given this activity in both arguments, which lets it reach
        // showSuccessDialog after a successful send.
        RepairTaskPaidCallback listener = new RepairTaskPaidCallback(this, this);

        ApiRequest request = new ApiRequest(url, body, listener);

        addRequest(request);

    }



    // 查询种类
    private void showCateDialog(){
        MaintainCateDao dao = new MaintainCateDao(this);
        // Only enabled root categories are offered; child categories never appear in this dialog.
        final List<RMaintainCate> list = dao.getRootEnabled();

        // A null or empty list shows a toast and opens no dialog.
        if (list == null || list.size() <= 0) {
            showToast("没有找到维修种类！");
            return;
        }

        // The labels array matches the list index for index, so item i in the dialog is
        // list.get(i) in the listener, which receives the same list.
        String[] items = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            RMaintainCate item = list.get(i);
            items[i] = item.getMcCateName();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new MaintainCateChooseListener(this, list));
        builder.show();
    }

    // 派单成功提示
    final void showSuccessDialog(){
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        builder.setMessage("派单成功！");
        builder.setNegativeButton("返回", new RepairTaskPaidCloseListener(this));
        builder.setCancelable(false);
        AlertDialog alertDialog1 = builder.create();
        alertDialog1.show();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_task_pai;
    }

    @Override
    protected String getTitleText() {
        return "任务派单";
    }

    protected void initViews() {
        // Reads "rTask" and "tskdGuid", the same extra keys that RepairTaskPushDetailActivity uses
        // when it launches the sibling screens.
        task = (RTask) getIntent().getSerializableExtra("rTask");
        taskDetailGuid = getIntent().getStringExtra("tskdGuid");

        // With no task the screen finishes before any view is bound or any listener is set, so no
        // click can reach code that uses task.
        if (task == null) {
            showToast("参数传递错误");
            finish();
            return;
        }

        mcNameText = (TextView) findViewById(R.id.tv_mc_name);
        codeText = (TextView) findViewById(R.id.tv_code);
        projectText = (TextView) findViewById(R.id.tv_project);
        empChooseText = (TextView) findViewById(R.id.tv_emp_choose);
        secondEmpText = (TextView) findViewById(R.id.tv_emp_choose1);
        caseTypeText = (TextView) findViewById(R.id.case_type);
        descEdit = (EditText) findViewById(R.id.et_desc);
        submitBtn = (Button) findViewById(R.id.submit_btn);

        // Starts with the task's current category, so submitting without picking one sends that
        // category back unchanged.
        mcGuid = task.getTskMcGuid();
        mcName = task.getTskMcName();

        mcNameText.setText(task.getTskMcName());
        codeText.setText(task.getTskCode());
        descEdit.setText(task.getTskDesc());
        caseTypeText.setText(mcName);



        // 查询物业
        PropertyDao propertyDao = new PropertyDao(this);
        // The project name comes from the local property table; if the guid is not found, the text
        // view keeps its layout default.
        TlProperty property = propertyDao.getPropertyByGuid(task.getTskProjectGuid());
        if (property != null) {
            projectText.setText(property.getPtyName());
        }

        empChooseText.setOnClickListener(this);
        secondEmpText.setOnClickListener(this);
        caseTypeText.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode. Both chooser launches use request code 0,
        // so only the "type" extra tells the two worker slots apart. Results other than OK are
        // ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // A result without "type" defaults to 0 and fills the primary worker.
                int type = data.getIntExtra("type", 0);
                if (type == 0) {
                    empGuid = data.getStringExtra("empGuid");
                    empName = data.getStringExtra("empName");
                    empChooseText.setText(empName);
                } else if (type == 1) {
                    secondEmpGuid = data.getStringExtra("empGuid");
                    secondEmpName = data.getStringExtra("empName");
                    secondEmpText.setText(secondEmpName);
                }

                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.case_type:
                // 选种类
                showCateDialog();
                break;

            case R.id.submit_btn:
                // 提交
                submit();
                break;

            case R.id.tv_emp_choose:
                // 进入人员列表
                Intent intent = new Intent(this, RepairUserChooseActivity.class);
                // Sends the task's project guid and slot type 0. onActivityResult reads a "type"
                // extra from the result to decide which slot to fill.
                intent.putExtra("ptyGuid", task.getTskProjectGuid());
                intent.putExtra("type", 0);
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_emp_choose1:
                // 进入人员列表
                Intent intent1 = new Intent(this, RepairUserChooseActivity.class);
                intent1.putExtra("ptyGuid", task.getTskProjectGuid());
                // Same launch as for the primary worker, but with type 1 for the second slot.
                intent1.putExtra("type", 1);
                startActivityForResult(intent1, 0);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}
