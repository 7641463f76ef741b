/*
 * Splash screen that runs full screen with no title bar, asks the server for the phone role (code
 * 1) once on create, and posts SplashNavigator to run 1600 ms later; the role request and the
 * timer run independently of each other.
 */
package com.evnerel.filepackage.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.experience.filepackage.R;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.net.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends BaseActivity {

    private void requestRole() {
        Map<String, Object> map = new HashMap<>();
        // The role code is always 1.
        map.put("roleCode", 1);
        String params = ApiRequest.buildRequestBody(map, true, this);
        SplashRoleCallback callback = new SplashRoleCallback(this, this);
        ApiRequest request = new ApiRequest("http://203.0.113.10:7999/tyInf/getPhoneRole.shtml", params, callback);
        addRequest(request);
    }

    @Override
    protected int getLayoutId() {
        // set fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Android requires requestWindowFeature before content is added; it sits here because
        // getLayoutId supplies the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestRole();

        Handler handler = new Handler();
        // The 1600 ms timer starts right after the role request is queued and does not wait for
        // its reply.
        handler.postDelayed(new SplashNavigator(this), 1600);
    }
}
