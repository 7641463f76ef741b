/*
 * Paged list of device query results. The first page arrives in the "devices" extra along with the
 * filters that produced it. Later pages come from DeviceInfoLoadTask, tracked by offset and
 * pageSize. Pull-to-refresh sets offset back to 0 and reloads. Load-more, error and retry
 * listeners are attached to the adapter and the error view. Tapping a row opens
 * DeviceInfoDetailActivity with that SDeviceInfo.
 */
package com.evnerel.filepackage.ui.equipment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener;
import com.evnerel.filepackage.data.SDeviceInfo;
import com.evnerel.filepackage.ui.adapter.ImageAdapter;
import com.evnerel.filepackage.ui.base.BaseActivity;

import java.util.List;

public class DeviceInfoQueryListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {

    EasyRecyclerView recyclerView;
    String deviceName;
    String deviceNo;
    String theirSystem;
    String projectGuid;
    String parentDepGuid;
    /**
     * Index of the next record to fetch; it becomes 20 once the page from the intent is shown.
     */
    int offset = 0;
    int pageSize = 20;
    ImageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected String getTitleText() {
        return "设备信息列表";
    }

    private void initViews() {
        Intent intent = getIntent();
        // Unchecked cast: the extra must hold a serializable List of SDeviceInfo.
        List<SDeviceInfo> deviceInfos = (List<SDeviceInfo>) intent.getSerializableExtra("devices");
        parentDepGuid = intent.getStringExtra("parentDepGuid");
        projectGuid = intent.getStringExtra("projectGuid");
        theirSystem = intent.getStringExtra("theirSys");
        deviceName = intent.getStringExtra("deviceName");
        deviceNo = intent.getStringExtra("deviceNo");

        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ImageAdapter(this);
        recyclerView.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.layout_load_more, new LoadMoreListener2(this));
        recyclerView.setRefreshListener(this);
        recyclerView.getErrorView().setOnClickListener(new RetryClickListener(this));
        adapter.setError(R.layout.layout_loadmore_error).setOnClickListener(new ReloadClickListener2(this));
        adapter.setOnItemClickListener(this);
        adapter.addAll(deviceInfos);
        // Advances by a full pageSize whatever the list's length, so 0 becomes 20.
        offset += pageSize;
    }

    /**
     * Package-private and final so the listener classes in this package can start a load.
     */
    final void loadDevices() {
        DeviceInfoLoadTask loadTask = new DeviceInfoLoadTask(this, this);
        loadTask.execute();//开始加载设备信息
    }

    @Override
    public void onRefresh() {
        // Offset goes back to 0 before the load, so the task starts again from the first record.
        offset = 0;
        loadDevices();
    }

    @Override
    public void onItemClick(int position) {
        SDeviceInfo deviceInfo = (SDeviceInfo) adapter.getItem(position);
        Intent intent = new Intent(this, DeviceInfoDetailActivity.class);
        intent.putExtra("deviceInfo", deviceInfo);
        startActivity(intent);
    }
}
