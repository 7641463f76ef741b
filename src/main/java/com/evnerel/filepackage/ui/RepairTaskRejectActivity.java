/*
 * Collects a reason for rejecting or cancelling a repair task and posts it with the task guid, the
 * detail guid and the type. The task, detail guid and type come from the launching intent; type 0
 * only changes the label to a cancel reason. The reply is handled by RepairTaskRejectCallback with
 * a blocking progress dialog, and showSuccessDialog is package-visible for that callback.
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.data.RTask;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 拒单
 */
public class RepairTaskRejectActivity extends BaseActivity implements View.OnClickListener {

    private TextView mcNameText;
    private TextView codeText;
    private TextView descText;
    private TextView cancelText;
    private EditText reasonEdit;
    private Button submitBtn;
    RTask task;
    String taskDetailGuid = "";

    //默认拒单type=1   取消则为 0
    private int type = 1;


    private void bindViews(){
        task = (RTask) getIntent().getSerializableExtra("rTask");
        taskDetailGuid = getIntent().getStringExtra("tskdGuid");
        // Defaults to 1, so a launcher that sends no type gets a reject.
        type = getIntent().getIntExtra("type", 1);
        mcNameText = (TextView) findViewById(R.id.cancel_repair_mc_name);
        codeText = (TextView) findViewById(R.id.cancel_repair_code);
        descText = (TextView) findViewById(R.id.cancel_repair_desc);
        cancelText = (TextView) findViewById(R.id.cancel_text);
        reasonEdit = (EditText) findViewById(R.id.reason);
        submitBtn = (Button) findViewById(R.id.submit_btn);

        submitBtn.setOnClickListener(this);

        mcNameText.setText(task.getTskMcName());
        codeText.setText(task.getTskCode());
        descText.setText(task.getTskDesc());

        if (type == 0) {
            cancelText.setText("取消原因");
        }
    }


    private void submit(){
        String reason = reasonEdit.getText().toString().trim();



        // The text is trimmed first, so a reason made only of spaces counts as empty, shows a
        // toast and sends nothing.
        if (TextUtils.isEmpty(reason)) {
            showToast("请填写拒单原因");
        } else {

            // The non-cancelable dialog goes to the callback with this activity, so the screen
            // stays blocked while the request is pending.
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("正在处理中...");
            dialog.setCancelable(false);
            dialog.show();

            Map<String, Object> params = new HashMap<>();
            // The type is sent as an int here, while the grab request sends its type as the string
            // "0".
            params.put("type", type);
            params.put("taskGuid", task.getTskGuid());
            params.put("taskDetailGuid", taskDetailGuid);
            params.put("contents", reason);
            String body = ApiRequest.buildRequestBody(params, true, this);
            String url = "http://203.0.113.10:7999/tyInf/changeTaskComplete.shtml";
            RepairTaskRejectCallback listener = new RepairTaskRejectCallback(this, this, dialog);
            ApiRequest request = new ApiRequest(url, body, listener);
            addRequest(request);
        }
    }


    // 提交成功提示
    final void showSuccessDialog(){
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        builder.setMessage("提交成功！");
        builder.setNegativeButton("返回", new RepairTaskRejectCloseListener(this));
        builder.setCancelable(false);
        AlertDialog alertDialog1 = builder.create();
        alertDialog1.show();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_task_reject;
    }

    @Override
    protected String getTitleText() {
        return "任务处理";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                submit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
    }
}
