/*
 * Reads the project guid and a type from the extras, then asks the server for that project's
 * employee list under a progress dialog that cannot be cancelled. The reply is handled by
 * RepairUserChooseCallback, which receives this activity and the dialog; the employee lists, tabs,
 * pager and adapter are fields it can reach.
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.experience.filepackage.R;
import com.evnerel.filepackage.data.TlEmployeeAff;
import com.evnerel.filepackage.ui.adapter.FragmentTabAdapter;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.PreferenceStore;
import com.evnerel.filepackage.net.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepairUserChooseActivity extends BaseActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    FragmentTabAdapter adapter;

    private String ptyGuid;

    List<TlEmployeeAff> employees = new ArrayList<>();
    List<TlEmployeeAff> employees2 = new ArrayList<>();
    List<TlEmployeeAff> employees3 = new ArrayList<>();

    String userName;

    int type = 0;

    private void loadEmployees() {

        // The dialog is not kept in a field; it is passed straight to the callback.
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("人员获取中...");
        dialog.setCancelable(false);
        dialog.show();

        Map<String, Object> map = new HashMap<>();
        map.put("ptyGuid", ptyGuid);
        // The only request parameter is the project guid, serialized by buildRequestBody.
        String params = ApiRequest.buildRequestBody(map, true, this);
        RepairUserChooseCallback callback = new RepairUserChooseCallback(this, this, dialog);
        ApiRequest request = new ApiRequest("http://203.0.113.10:7999/tyInf/getEmpAffList.shtml", params, callback);
        addRequest(request);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_viewpager;
    }

    @Override
    protected String getTitleText() {
        return "指派选择";
    }

    protected void initViews() {
        Bundle bundle = getIntent().getExtras();
        ptyGuid = bundle.getString("ptyGuid");
        type = bundle.getInt("type");
        // finish() does not end this method; the setup below and the employee request still run.
        if (TextUtils.isEmpty(ptyGuid)) {
            finish();
        }
        // Read from the user preferences and kept in a field.
        userName = PreferenceStore.getUserString("userCnName");
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        adapter = new FragmentTabAdapter(getSupportFragmentManager());
        loadEmployees();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}
