/*
 * Device search form. Area and project are picked from local property data, and system and device
 * name from locally stored devices. The device number is typed in. Device data is downloaded
 * behind a blocking progress dialog on first open or from the toolbar button. Each picker hands
 * the chosen index to a listener class built with the same list. The search button passes
 * areaGuid, projectGuid and the field texts to DeviceInfoQueryTask.
 */
package com.evnerel.filepackage.ui.equipment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.experience.filepackage.R;
import com.evnerel.filepackage.dao.PropertyDao;
import com.evnerel.filepackage.dao.DeviceDao;
import com.evnerel.filepackage.data.TlProperty;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.PreferenceStore;
import com.evnerel.filepackage.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceInfoQueryActivity extends BaseActivity implements View.OnClickListener {

    TextView areaTv;
    TextView projectTv;
    TextView systemTv;
    TextView deviceNameTv;
    private EditText deviceNoEt;
    private Button searchBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_info_query;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // A missing or empty preference triggers the download; any non-empty value skips it.
        String deviceInfoDownload = PreferenceStore.getUserString("deviceInfoDownload");
        if (TextUtils.isEmpty(deviceInfoDownload)) {
            syncDevices();
        }
    }

    private void initViews() {
        setToolbarButton("同步设备信息", new DeviceInfoRetryListener(this));
        areaTv = (TextView) findViewById(R.id.area_tv);
        projectTv = (TextView) findViewById(R.id.project_tv);
        systemTv = (TextView) findViewById(R.id.system_tv);
        deviceNameTv = (TextView) findViewById(R.id.device_name_tv);
        deviceNoEt = (EditText) findViewById(R.id.device_no_et);
        searchBtn = (Button) findViewById(R.id.search_btn);
        areaTv.setOnClickListener(this);
        projectTv.setOnClickListener(this);
        systemTv.setOnClickListener(this);
        deviceNameTv.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
    }

    @Override
    protected String getTitleText() {
        return "设备信息查询";
    }

    /**
     * Package-private and final so DeviceInfoRetryListener can call it from the toolbar button.
     * The dialog cannot be cancelled and nothing here closes it; it is handed to
     * DeviceInfoDownloadTask along with this activity.
     */
    final void syncDevices() {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("正加载设备信息，请稍等...");
        dialog.setCancelable(false);
        dialog.show();

        Map<String, Object> params = new HashMap<>();
        params.put("getType", "GETDEVICE");
        String json = ApiRequest.buildRequestBody(params, true, this);
        DeviceInfoDownloadTask callback = new DeviceInfoDownloadTask(this, this, dialog);
        ApiRequest request = new ApiRequest("http://203.0.113.10:7999/tyInf/getSTaskBaseInfo.shtml", json, callback);
        // Sent under this activity's tag, so onDestroy cancels it if the screen closes first.
        addRequest(request);
    }

    /**
     * Labels are filled from ptyName in list order, so a tapped index maps back to the same
     * TlProperty in the listener. A null or empty list shows nothing and gives no message.
     */
    private void showAreaPicker() {
        List<TlProperty> tlProperties;
        PropertyDao propertyDao = new PropertyDao(this);
        tlProperties = propertyDao.getPropertiesByType("type");
        if (tlProperties != null && tlProperties.size() > 0) {
            final String[] contents = new String[tlProperties.size()];
            for (int i = 0; i < tlProperties.size(); i++) {
                contents[i] = tlProperties.get(i).getPtyName();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(contents, new DeviceInfoProjectDialogListener(this, tlProperties));
            builder.show();
        }
    }

    /**
     * Starts empty, so the project picker stays blocked until an area is chosen. projectGuid
     * starts null and is passed to the search as it is.
     */
    String areaGuid = "";
    String projectGuid;

    /**
     * 显示项目
     */
    private void showProjectPicker() {
        PropertyDao propertyDao = new PropertyDao(this);
        // Lists the children of the chosen area. Unlike the area picker, an empty result gives a
        // toast.
        List<TlProperty> tlProperties = propertyDao.getChildren(areaGuid);
        if (tlProperties != null && tlProperties.size() > 0) {
            final String[] contents = new String[tlProperties.size()];
            for (int i = 0; i < tlProperties.size(); i++) {
                contents[i] = tlProperties.get(i).getPtyName();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(contents, new DeviceInfoPersonDialogListener(this, tlProperties));
            builder.show();
        } else {
            showToast("没有找到相应的项目！");
        }
    }

    private void showSystemPicker() {
        DeviceDao deviceDao = new DeviceDao(this);
        // The listener gets the same names array, so a tapped index maps straight back to its
        // name.
        List<String> contents = deviceDao.getSystems();
        if (contents != null && contents.size() > 0) {
            String[] names = new String[contents.size()];
            for (int i = 0; i < contents.size(); i++) {
                names[i] = contents.get(i);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(names, new DeviceInfoStatusDialogListener(this, names));
            builder.show();
        }
    }

    private void showDeviceNamePicker() {
        DeviceDao deviceDao = new DeviceDao(this);
        String systemName = systemTv.getText().toString();
        // The text "全部" (all) becomes an empty filter, so getDeviceNames("") is asked for names
        // across every system.
        if (TextUtils.equals(systemName, "全部")) {
            systemName = "";
        }
        List<String> contents = deviceDao.getDeviceNames(systemName);
        if (contents != null && contents.size() > 0) {
            String[] names = new String[contents.size()];
            for (int i = 0; i < contents.size(); i++) {
                names[i] = contents.get(i);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(names, new DeviceInfoOwnerDialogListener(this, names));
            builder.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.area_tv:
                showAreaPicker();
                break;
            case R.id.project_tv:
                // A project can only be picked once an area guid exists.
                if (StringUtil.isEmpty(areaGuid)) {
                    Toast.makeText(this, "请先选择区域！", Toast.LENGTH_SHORT).show();
                } else {
                    showProjectPicker();
                }
                break;
            case R.id.system_tv:
                showSystemPicker();
                break;
            case R.id.device_name_tv:
                showDeviceNamePicker();
                break;
            case R.id.search_btn:
                String systemName = systemTv.getText().toString();
                String deviceName = deviceNameTv.getText().toString();
                String deviceNo = deviceNoEt.getText().toString();
                DeviceInfoQueryTask queryTask = new DeviceInfoQueryTask(this, this, "查询中...");
                // Arguments go in a fixed order: area guid, project guid, system, device name and
                // device number. Texts are sent as the views show them.
                queryTask.execute(areaGuid, projectGuid, systemName, deviceName, deviceNo);
                break;
        }
    }
}
