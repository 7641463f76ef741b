/*
 * Profile screen with two actions. The change-password row opens ChangePasswordActivity, and the
 * logout button clears the stored user info and returns to LoginActivity.
 */
package com.evnerel.filepackage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.experience.filepackage.R;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.PreferenceStore;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
	@Override protected int getLayoutId() {
		return R.layout.activity_userinfo;
	}

	@Override protected String getTitleText() {
		return "个人信息";
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RelativeLayout changePasswordBtn = (RelativeLayout) findViewById(R.id.change_password);
		Button logoutBtn = (Button) findViewById(R.id.logout_btn);
		changePasswordBtn.setOnClickListener(this);
		logoutBtn.setOnClickListener(this);
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.change_password:
				startActivity(new Intent(this, ChangePasswordActivity.class));
				break;
			case R.id.logout_btn:
				PreferenceStore.clearUserInfo();
				Intent intent = new Intent(this, LoginActivity.class);
				// NEW_TASK together with CLEAR_TASK removes the existing activity stack, so Back
				// from the login screen cannot return to screens of the logged-out user.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				break;
		}
	}


}
