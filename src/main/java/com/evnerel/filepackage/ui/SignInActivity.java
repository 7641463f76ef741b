/*
 * Sign-in and sign-out screen. On create it fetches the employee's on-job state and blocks with a
 * progress dialog. In mode 0 the sign-in button starts a ZXing barcode scan; in mode 1, the
 * starting value, area and project pickers are shown and sign-in uses the guid in scannedGuid.
 * Sign-in checks that guid against the local property table before sending; sign-out sends no
 * project. updateViews switches the time row, project row, buttons and pickers to match a given
 * state.
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.evnerel.filepackage.dao.PropertyDao;
import com.evnerel.filepackage.data.TlProperty;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.ShiftUtil;
import com.evnerel.filepackage.net.ApiRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignInActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Compared with mode; since mode starts at 1, the picker layout is used rather than scanning.
     */
    private final int defaultMode = 0;
    private int mode = 1;

    private TextView tvWorkState, tvSignTime, tvSignProject;
    private LinearLayout signTimeLayout, signProjectLayout;
    TextView tvArea, tvProject;
    String areaGuid;
    private LinearLayout selectAreaLayout, selectProjectLayout;
    private Button btn1, btn2;

    /**
     * Static, so it is shared across instances; onCreate resets it to empty each time.
     */
    static String scannedGuid = "";

    /**
     * 上班签到签退
     *
     * @param onJobType 0:上班签到 1:下班签退
     */
    private void sendSignRequest(int onJobType, String ptyGuid) {

        // Only types 0 and 1 set a message; any other type shows a dialog with no text.
        ProgressDialog dialog = new ProgressDialog(this);
        if (onJobType == 0) {
            dialog.setMessage("上班签到中...");
        } else if (onJobType == 1) {
            dialog.setMessage("下班签退中...");
        }
        dialog.setCancelable(false);
        dialog.show();

        Map<String, Object> map = new HashMap<>();
        map.put("onJobType", onJobType);
        // The project key is left out when the guid is empty, as in sign-out.
        if (!TextUtils.isEmpty(ptyGuid)) {
            map.put("ptyGuid", ptyGuid);
        }
        String params = ApiRequest.buildRequestBody(map, true, this);
        // The callback receives the sign type and the dialog along with this activity.
        SignInResultCallback callback = new SignInResultCallback(this, this, onJobType, dialog);
        ApiRequest request = new ApiRequest("http://203.0.113.10:7999/tyInf/empSignIn.shtml", params, callback);
        addRequest(request);
    }

    /**
     * State -1 hides the time and project rows; -1 or 1 shows the sign-in button and 0 shows the
     * sign-out button; other states leave the buttons as they are. Example: state 0, startTime
     * "08:30" and a known project guid show the time, the project name and the sign-out button,
     * and in mode 1 hide both pickers.
     */
    final void updateViews(int state, String startTime, String projectGuid) {
        tvWorkState.setText(ShiftUtil.getStatusLabel(state));
        if (state == -1) {
            signTimeLayout.setVisibility(View.GONE);
            signProjectLayout.setVisibility(View.GONE);
        }
        // Runs after the state -1 check, so a non-empty start time shows the time row again even
        // for state -1.
        if (!TextUtils.isEmpty(startTime)) {
            signTimeLayout.setVisibility(View.VISIBLE);
            tvSignTime.setText(startTime);
        }
        if (!TextUtils.isEmpty(projectGuid)) {
            PropertyDao dao = new PropertyDao(this);
            TlProperty property = dao.getPropertyByGuid(projectGuid);
            // A guid not found locally leaves the project row as it was.
            if (property != null) {
                signProjectLayout.setVisibility(View.VISIBLE);
                tvSignProject.setText(property.getPtyName());
            }
        } else {
            signProjectLayout.setVisibility(View.GONE);
        }
        if (state == -1 || state == 1) {
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.GONE);
            // Pickers appear only in mode 1 while signing in is possible.
            if (mode == 1) {
                selectAreaLayout.setVisibility(View.VISIBLE);
                selectProjectLayout.setVisibility(View.VISIBLE);
            }

        } else if (state == 0) {
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.VISIBLE);
            if (mode == 1) {
                selectAreaLayout.setVisibility(View.GONE);
                selectProjectLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keeps list order, so a picker index maps straight back to the same index in the list.
     */
    private String[] namesOf(List<TlProperty> properties) {
        String[] names = new String[properties.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = properties.get(i).getPtyName();
        }
        return names;
    }

    /**
     * Same mapping as namesOf, used for the project picker.
     */
    private String[] namesOf2(List<TlProperty> properties) {
        String[] names = new String[properties.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = properties.get(i).getPtyName();
        }
        return names;
    }

    final void loadOnJobEmployees() {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("加载中...");
        dialog.setCancelable(false);
        dialog.show();
        // No parameters of its own are passed; the body holds only what buildRequestBody adds.
        String params = ApiRequest.buildRequestBody(null, true, this);
        SignInCallback callback = new SignInCallback(this, this, dialog);
        ApiRequest request = new ApiRequest("http://203.0.113.10:7999/tyInf/getEmpOnJob.shtml", params, callback);
        addRequest(request);
    }

    private void showAreaPicker() {
        List<TlProperty> propertyList = getAreaProperties();
        String[] names = namesOf(propertyList);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The listener gets the same list, so it can turn the tapped index back into a property.
        builder.setItems(names, new SignInPropertyChooseListener(this, propertyList));
        builder.show();
    }

    private void showProjectPicker() {
        final List<TlProperty> projectList = getProjectProperties();
        // An empty project list shows a toast instead of an empty picker.
        if (projectList.size() == 0) {
            showToast("没有找到相应的项目！");
            return;
        }
        final String[] names = namesOf2(projectList);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(names, new SignInPropertyNameListener(this, projectList, names));
        builder.show();
    }

    private List<TlProperty> getAreaProperties() {
        PropertyDao dao = new PropertyDao(this);
        // Queries properties by the literal type value "type".
        return dao.getPropertiesByType("type");
    }

    private List<TlProperty> getProjectProperties() {
        PropertyDao dao = new PropertyDao(this);
        // Children of the chosen area; onClick only gets here when areaGuid is non-empty.
        return dao.getChildren(areaGuid);
    }

    /**
     * Sends a sign-in only when scannedGuid matches a local property; otherwise it shows a toast
     * and sends nothing.
     */
    private void handleScannedGuid() {
        PropertyDao dao = new PropertyDao(this);
        TlProperty property = dao.getPropertyByGuid(scannedGuid);
        if (property == null) {
            showToast("找不到项目");
        } else {
            sendSignRequest(0, scannedGuid);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected String getTitleText() {
        return "签到签退";
    }

    protected void initViews() {


        tvWorkState = (TextView) findViewById(R.id.tv_emp_work_state);
        tvSignTime = (TextView) findViewById(R.id.tv_sign_time);
        tvSignProject = (TextView) findViewById(R.id.tv_sign_project);

        signTimeLayout = (LinearLayout) findViewById(R.id.sign_time_layout);
        signProjectLayout = (LinearLayout) findViewById(R.id.sign_project_layout);

        tvArea = (TextView) findViewById(R.id.tv_area);
        tvProject = (TextView) findViewById(R.id.tv_project);

        selectAreaLayout = (LinearLayout) findViewById(R.id.select_area_layout);
        selectProjectLayout = (LinearLayout) findViewById(R.id.select_project_layout);

        btn1 = (Button) findViewById(R.id.btn_1);
        btn2 = (Button) findViewById(R.id.btn_2);

        if (mode == defaultMode) {
            selectAreaLayout.setVisibility(View.GONE);
            selectProjectLayout.setVisibility(View.GONE);
        } else {
            selectAreaLayout.setVisibility(View.VISIBLE);
            selectProjectLayout.setVisibility(View.VISIBLE);
        }

        selectAreaLayout.setOnClickListener(this);
        selectProjectLayout.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);

        loadOnJobEmployees();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns null for results that are not from a scan, and a cancelled scan gives null
        // contents; both cases go to the base class.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            scannedGuid = result.getContents();
            handleScannedGuid();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.select_area_layout:
                showAreaPicker();
                break;
            case R.id.select_project_layout:
                if (!TextUtils.isEmpty(areaGuid)) {
                    showProjectPicker();
                } else {
                    showToast("请先选择区域！");
                }
                break;
            case R.id.btn_1:
                // Mode 0 scans a code; the other mode needs a project already stored in
                // scannedGuid.
                if (mode == defaultMode) {
                    IntentIntegrator integrator = new IntentIntegrator(this);
                    integrator.initiateScan();
                } else {
                    if (TextUtils.isEmpty(scannedGuid)) {
                        showToast("请选择签到项目");
                    } else {
                        handleScannedGuid();
                    }
                }
                break;
            case R.id.btn_2:
                // Sign-out passes an empty guid, so the request has no project key.
                sendSignRequest(1, "");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the static guid before the views are built, so a guid from an earlier instance is
        // not used to sign in.
        scannedGuid = "";
        initViews();
    }
}
