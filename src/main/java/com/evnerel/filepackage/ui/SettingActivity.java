/*
 * Shows three radio buttons for a network setting and checks the one that matches the stored
 * integer: 0 checks the first, 1 the second, and any other value the third.
 */
package com.evnerel.filepackage.ui;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.experience.filepackage.R;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.PreferenceStore;

public class SettingActivity extends BaseActivity {
    private RadioGroup radioGroup;
    private RadioButton rb1, rb2, rb3;

    private void initViews() {
        radioGroup = (RadioGroup) findViewById(R.id.network_group);
        rb1 = (RadioButton) findViewById(R.id.network_rb_1);
        rb2 = (RadioButton) findViewById(R.id.network_rb_2);
        rb3 = (RadioButton) findViewById(R.id.network_rb_3);
        // The listener is attached before the initial setChecked call, so RadioGroup also reports
        // that starting selection to it.
        radioGroup.setOnCheckedChangeListener(new NetworkRadioListener(this));

        // Any stored value other than 0 or 1, including negatives, falls to the third button.
        int value = PreferenceStore.getSettingInt("networkSetting");
        if (value == 0) {
            rb1.setChecked(true);
        } else if (value == 1) {
            rb2.setChecked(true);
        } else {
            rb3.setChecked(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected String getTitleText() {
        return "设置";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}
