/*
 * Collects the old password and the new password twice, checks them, and sends a change request
 * through the base activity's addRequest. onCreate binds the three inputs and the submit button
 * and makes this activity the click listener. A click on the button reaches submitChange.
 * submitChange either shows one toast for the first failed check, or shows a blocking progress
 * dialog and queues an ApiRequest whose callback is given that dialog.
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.experience.filepackage.R;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.Md5Util;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener{

    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;
    private Button submitButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.change_password_title);
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is registered with this listener, so every other view id falls
        // through and does nothing.
        switch (view.getId()){
            case R.id.submit_btn:
                //提交
                submitChange();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化控件,并且设置点击事件
        oldPasswordEdit =(EditText)findViewById(R.id.old_password);
        newPasswordEdit =(EditText)findViewById(R.id.new_password);
        confirmPasswordEdit =(EditText)findViewById(R.id.confirm_password);
        submitButton = (Button)findViewById(R.id.submit_btn);
        submitButton.setOnClickListener(this);
    }

    /**
     * All three values are trimmed, so input made only of spaces counts as empty. Checks run in a
     * fixed order (old, new, confirm, then equality), and only the first failure is reported.
     * Example: new "abc " and confirm "abc" both become "abc" and pass the equality check.
     */
    private void submitChange(){
        String oldPassword = oldPasswordEdit.getText().toString().trim();
        String newPassword = newPasswordEdit.getText().toString().trim();
        String confirmPassword = confirmPasswordEdit.getText().toString().trim();

        if(TextUtils.isEmpty(oldPassword)){
            showToast(getString(R.string.please_input_old_password));
        } else if(TextUtils.isEmpty(newPassword)){
            showToast(getString(R.string.please_input_new_password));
        } else if(TextUtils.isEmpty(confirmPassword)){
            showToast(getString(R.string.please_input_confirm_password));
        } else if(!TextUtils.equals(newPassword,confirmPassword)){
            showToast(getString(R.string.password_not_same));
        } else {
            //修改密码
            ProgressDialog progressDialog =new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.change_password_ing));
            // The dialog cannot be dismissed by the user, and nothing in this method closes it. It
            // is passed on to ChangePasswordCallback, so closing it has to happen there.
            progressDialog.setCancelable(false);
            progressDialog.show();

            //请求数据
            Map<String,Object> params =new HashMap<>();
            // Both passwords go through Md5Util.md5 before they enter the map, so the plain text
            // is never placed in params.
            params.put("oldPwd", Md5Util.md5(oldPassword));//旧密码
            params.put("newPwd",Md5Util.md5(newPassword));//新密码
            String requestBody = ApiRequest.buildRequestBody(params,true,this);
            // The callback gets this activity in both of its first two arguments, followed by the
            // progress dialog it now holds.
            ChangePasswordCallback callback =new ChangePasswordCallback(this,this,progressDialog);
            addRequest(new ApiRequest("http://203.0.113.10:7999/tyInf/modifyPwd.shtml",requestBody,callback));
        }
    }
}
