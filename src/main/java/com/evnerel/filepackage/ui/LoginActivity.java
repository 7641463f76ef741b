/*
 * Login screen. It requests an SMS code for the entered phone, then logs in with name, company,
 * phone and code. Both requests show a blocking progress dialog and pass it to their callback.
 * requestPhoneRole and fetchBaseInfo are package-visible and final, so other classes in this
 * package can start those later requests. A 60-second countdown timer is created in onCreate and
 * cancelled in onDestroy. Another button opens a separate app, or offers to download it if it is
 * missing.
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    //控件
    private EditText companyEdit;
    private EditText usernameEdit;
    private EditText phoneEdit;
    private EditText codeEdit;
    Button getCodeButton;
    private Button loginButton;
    private TextView versionView;
    private String timGuid;

    //计时器
    CountDownTimer countDownTimer;


    /**
     * Window flags and requestWindowFeature are set here so that they run before the content view
     * is set. requestWindowFeature throws if it is called after setContentView.
     */
    @Override
    protected int getLayoutId() {
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
               WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_login;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.login);
    }

    /**
     * Returning false turns off the up arrow, which fits a first screen that has nothing to go
     * back to.
     */
    @Override
    public boolean showHomeAsUp() {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.get_code_btn:
                //获取验证码
                requestCode();
                break;
            case R.id.login_btn:
                //隐藏键盘
                hideKeyboard();
                //登录
                login();
                break;
            case R.id.btn_jump_app:
                jumpToOwnersApp();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //控件初始化
        companyEdit = (EditText)findViewById(R.id.company_edit);
        usernameEdit =(EditText)findViewById(R.id.username_edit);
        phoneEdit =(EditText)findViewById(R.id.phone_edit);
        codeEdit =(EditText)findViewById(R.id.code_edit);
        getCodeButton =(Button)findViewById(R.id.get_code_btn);
        loginButton =(Button)findViewById(R.id.login_btn);
        Button jumpAppBtn = (Button)findViewById(R.id.btn_jump_app);
        versionView = (TextView)findViewById(R.id.tv_version);

        //设置点击
        getCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        jumpAppBtn.setOnClickListener(this);

        //版本号
        versionView.setText("模拟体验版V"+DeviceUtil.getVersionName(this)+" | 示例公司");
        //计时器
        countDownTimer = new LoginCountdownTimer(this,60*1000,1000);
    }


    /**
     * Only the phone number is required to ask for a code. sType is sent as the integer 3, and the
     * phone is trimmed before sending.
     */
    private void requestCode() {
        String phone = phoneEdit.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            showToast(getString(R.string.please_input_phone));
        } else {
            //获取验证码
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.get_code_ing));
            progressDialog.setCancelable(false);
            progressDialog.show();

            //请求数据
            Map<String,Object> params = new HashMap<>();
            params.put("sType",3);
            params.put("sPhone",phone);//手机号码
            String requestBody = ApiRequest.buildRequestBody(params, true, this);
            LoginGetCodeCallback getCodeCallback = new LoginGetCodeCallback(this,this,progressDialog);
            addRequest(new ApiRequest("http://203.0.113.10:7999/tyInf/sentSmsMsg.shtml",requestBody,getCodeCallback));
        }
    }

    /**
     * Fields are checked in the order name, company, phone, code, which does not match the order
     * they are bound in onCreate. The first empty field shows its toast and stops the login.
     */
    private void login() {
        //1.验证
        String company = companyEdit.getText().toString().trim();
        String userName = usernameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();

        if(TextUtils.isEmpty(userName)){
            showToast(getString(R.string.please_input_name));
        } else if(TextUtils.isEmpty(company)){
            showToast(getString(R.string.please_input_company));
        } else if(TextUtils.isEmpty(phone)){
            showToast(getString(R.string.please_input_phone));
        } else if(TextUtils.isEmpty(code)){
            showToast(getString(R.string.please_input_code));
        } else {
            //请求登录
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.logining));
            progressDialog.setCancelable(false);
            progressDialog.show();

            //请求数据
            Map<String,Object> params = new HashMap<>();
            params.put("userName",userName);//姓名
            params.put("userPhone",phone);//用户手机号
            params.put("userCom",company);//单位
            params.put("checkCode",code);//验证码
            // timGuid is placed in the map with whatever value the field holds when login runs.
            params.put("timGuid",timGuid);
            String requestBody = ApiRequest.buildRequestBody(params, true, this);
            LoginCallback loginCallback = new LoginCallback(this, this, progressDialog);
            addRequest(new ApiRequest("http://203.0.113.10:7999/tyInf/TlEmployee001.shtml", requestBody, loginCallback));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any ticks still pending after the activity is gone.
        countDownTimer.cancel();
    }

    /**
     * Unlike the other requests, this one shows no progress dialog, and its callback gets only the
     * two activity references. roleCode is sent as the integer 1.
     */
    final void requestPhoneRole() {
        //查询此手机的角色
        //请求数据
        Map<String,Object> params = new HashMap<>();
        params.put("roleCode",1);
        String requestBody = ApiRequest.buildRequestBody(params, true, this);
        LoginRoleCallback roleCallback = new LoginRoleCallback(this,this);
        addRequest(new ApiRequest("http://203.0.113.10:7999/tyInf/getPhoneRole.shtml", requestBody, roleCallback));
    }

    final void fetchBaseInfo(){
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("初始化数据，请勿退出...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        //参数
        String requestBody = ApiRequest.buildRequestBody(null, true, this);
        // The dialog it shows cannot be cancelled and is not dismissed here, so
        // LoginResponseHandler holds it from this point on.
        LoginResponseHandler baseInfoCallback = new LoginResponseHandler(this,this,progressDialog);
        addRequest(new ApiRequest("http://203.0.113.10:7999/tyInf/getAllBaseInfo.shtml",requestBody,baseInfoCallback));
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)
                codeEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // codeEdit is used only to reach a context for the input service. The window token comes
        // from whichever view currently has focus.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 跳转到业主APP
     */
    private void jumpToOwnersApp(){
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launch activity. That null leads to the download prompt.
        String packageName = "com.experience.ownersapp";
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        if(intent!=null){
            startActivity(intent);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle("提示");
            builder.setMessage("您的手机还没安装「示例生活」APP，是否前往下载安装体验？");
            builder.setPositiveButton(getString(R.string.sure),new DownloadAppClickListener(this));
            // A null listener on the negative button just closes the dialog.
            builder.setNegativeButton(getString(R.string.cancel),null);
            builder.show();
        }
    }


}
