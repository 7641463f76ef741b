/*
 * Form that takes one employee picked in RepairUserChooseActivity plus a rate typed by the user,
 * and returns the employee name, employee guid, rate and the caller's type to the caller as
 * RESULT_OK.
 */
package com.evnerel.filepackage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.ui.base.BaseActivity;

public class RepairUserActivity extends BaseActivity implements View.OnClickListener {
    private EditText rateEdit;
    private Button submitButton;

    private TextView empChooseView;
    private String empName;
    private String empGuid;
    private String ptyGuid;

    private int type;

    private void initViews() {
        // The project guid is passed on to the chooser; type defaults to 0 and is sent back
        // unchanged in the result.
        ptyGuid = getIntent().getStringExtra("ptyGuid");
        type = getIntent().getIntExtra("type", 0);
        empChooseView = (TextView) findViewById(R.id.emp_choose_tv);
        rateEdit = (EditText) findViewById(R.id.rate_et);
        submitButton = (Button) findViewById(R.id.submit_btn);
        empChooseView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_user;
    }

    @Override
    protected String getTitleText() {
        // Keeps the base class title.
        return super.getTitleText();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with type 0 update the chosen employee; this reads extras from data, which
        // a RESULT_OK reply is expected to carry.
        if (resultCode == RESULT_OK) {
            int t = data.getIntExtra("type", 0);
            if (t == 0) {
                empGuid = data.getStringExtra("empGuid");
                empName = data.getStringExtra("empName");
                empChooseView.setText(empName);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.emp_choose_tv:
                // Request code 0; the project guid is sent so the chooser can load that project's
                // employees.
                Intent intent = new Intent(this, RepairUserChooseActivity.class);
                intent.putExtra("ptyGuid", ptyGuid);
                intent.putExtra("type", 0);
                startActivityForResult(intent, 0);
                break;
            case R.id.submit_btn:
                String rate = rateEdit.getText().toString();
                // Only the rate is checked. If no employee was picked, empName and empGuid are
                // still null and go into the result as they are.
                if (TextUtils.isEmpty(rate)) {
                    showToast("请填写占比");
                    return;
                }
                // Hides the keyboard before the activity closes.
                hideKeyboard(rateEdit);

                Intent data = new Intent();
                data.putExtra("empName", empName);
                data.putExtra("empGuid", empGuid);
                data.putExtra("empRate", rate);
                data.putExtra("type", type);
                setResult(RESULT_OK, data);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}
