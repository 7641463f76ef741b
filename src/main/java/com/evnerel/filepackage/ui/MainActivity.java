/*
 * Home screen with three tabs. The tab RadioGroup's listener switches fragments, and the three
 * fragment fields are restored by tag after recreation. onCreate also starts the push SDK, selects
 * the work tab, and sends a version check whose handler receives this activity. startDownload is
 * package-visible, so other classes in this package can start UpdateService with a download URL. A
 * second back press within two seconds of the first finishes the activity.
 */
package com.evnerel.filepackage.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.experience.filepackage.R;
import com.igexin.sdk.PushManager;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.service.UpdateService;
import com.evnerel.filepackage.ui.adapter2.MessageFragment;
import com.evnerel.filepackage.ui.adapter2.MineFragment;
import com.evnerel.filepackage.ui.adapter2.WorkingFragment;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity {

    /**
     * Because this is static, it outlives the activity instance and carries over into recreated
     * instances. It starts at 0, so the first back press always shows the toast.
     */
    private static long lastBackPressTime = 0L;

    private RadioGroup tabGroup;
    MessageFragment messageFragment;
    WorkingFragment workingFragment;
    MineFragment mineFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean showHomeAsUp() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //恢复fragment
        if(savedInstanceState!=null){
            messageFragment = (MessageFragment)getSupportFragmentManager().findFragmentByTag("messageFragment");
            workingFragment = (WorkingFragment)getSupportFragmentManager().findFragmentByTag("workingFragment");
            mineFragment = (MineFragment)getSupportFragmentManager().findFragmentByTag("mineFragment");
        }

        // Application context is passed so that the SDK does not hold on to this activity.
        PushManager.getInstance().initialize(this.getApplicationContext());

        //Fragment tab
        tabGroup = (RadioGroup)findViewById(R.id.main_tab_group);
        tabGroup.setOnCheckedChangeListener(new MainTabChangeListener(this));
        // The listener is set before check, so this initial selection fires it and the work tab's
        // fragment is shown at startup.
        tabGroup.check(R.id.main_tab_work);

        //版本检查
        checkVersion();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //两次键返回键退出
        boolean result = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10000 ms with the last press at 9000 ms gives a 1000 ms gap, so
            // the activity finishes. A press at 12500 ms after one at 10000 ms gives a 2500 ms
            // gap, so the toast shows again and the time resets.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {// 两秒钟按键
                showToast("再按一次退出");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default handling does not also close
            // the screen.
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    //这里表示该activity保存状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    void startDownload(String url){
        // A null or empty URL does nothing: no service is started and no toast is shown.
        if(!TextUtils.isEmpty(url)){
            //后台下载更新
            Intent intent = new Intent(this,UpdateService.class);
            // UpdateService receives the app name and the URL under these two keys.
            intent.putExtra("Key_App_Name",getResources().getString(R.string.app_name));
            intent.putExtra("Key_Down_Url",url);
            startService(intent);

            showToast("开始下载...");
        }
    }

    private void checkVersion(){
        //请求检查版本信息
        //请求数据
        Map<String,Object> params = new HashMap<>();
        params.put("vsName",DeviceUtil.getVersionName(this));//版本名称
        params.put("vsCode",DeviceUtil.getVersionCode(this));//版本号
        // This is a fixed code sent with the installed version name and code, so the server can
        // tell which app is asking.
        params.put("vsAppCode","FILEPACKAGE");//分包应用版本
        String requestBody = ApiRequest.buildRequestBody(params, true, this);

        //请求
        VersionCheckHandler versionHandler = new VersionCheckHandler(this,this);
        addRequest(new ApiRequest("http://203.0.113.10:7999/tyInf/TlVersion001.shtml",requestBody,versionHandler));
    }
}
