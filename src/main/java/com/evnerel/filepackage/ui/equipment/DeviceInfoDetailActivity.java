/*
 * Shows one device's details as four fixed tabs in a ViewPager: device, factory, setup and
 * remarks. The SDeviceInfo arrives serialized in the "deviceInfo" extra, which
 * DeviceInfoQueryListActivity sets when a row is tapped. The same object is handed to each tab
 * fragment's newInstance.
 */
package com.evnerel.filepackage.ui.equipment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.experience.filepackage.R;
import com.evnerel.filepackage.data.SDeviceInfo;
import com.evnerel.filepackage.ui.adapter.FragmentTabAdapter;
import com.evnerel.filepackage.ui.base.BaseActivity;

public class DeviceInfoDetailActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SDeviceInfo deviceInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_viewpager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, because the views exist only after setContentView runs
        // there.
        initViews();
    }

    @Override
    protected String getTitleText() {
        return "设备详细信息";
    }

    private void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        deviceInfo = (SDeviceInfo) getIntent().getSerializableExtra("deviceInfo");
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        // Tabs appear in the order added, and each title is paired with its fragment.
        tabAdapter.addFragmentWithTitle(DeviceInfoFragment.newInstance(deviceInfo), "设备信息");
        tabAdapter.addFragmentWithTitle(FactoryInfoFragment.newInstance(deviceInfo), "厂家信息");
        tabAdapter.addFragmentWithTitle(SetupInfoFragment.newInstance(deviceInfo), "安装信息");
        tabAdapter.addFragmentWithTitle(RemarkFragment.newInstance(deviceInfo), "备注信息");
        viewPager.setAdapter(tabAdapter);
        // MODE_FIXED spreads the four tabs evenly across the width instead of scrolling them.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
    }
}
