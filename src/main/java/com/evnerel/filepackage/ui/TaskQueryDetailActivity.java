/*
 * Shows one task record passed in as a TaskSearchData extra, loads its related detail rows and the
 * departments available for assignment, and lets the user attach images, pick a state, optionally
 * assign an employee and submit. The files list is shared by the image grid, the image viewer
 * launched from it and the submit path, and the relations list backs the detail-list adapter. A
 * submission builds one QTask and a main QTaskDetail, plus a child detail when an employee is
 * assigned. It then either saves them locally through TaskQuerySaveTask or sends them to the
 * server, as a multipart upload when there are attachments and as a plain request otherwise.
 * Server replies arrive through callback classes constructed with this activity.
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.bean.QTask;
import com.evnerel.filepackage.bean.QTaskDetail;
import com.evnerel.filepackage.bean.QTaskFile;
import com.evnerel.filepackage.dao.TaskDetailDao;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.net.FileUploader;
import com.evnerel.filepackage.net.ResultRequest;
import com.evnerel.filepackage.data.EmpData;
import com.evnerel.filepackage.data.QTaskDetailRelation;
import com.evnerel.filepackage.data.TaskSearchData;
import com.evnerel.filepackage.ui.adapter.ImageGridAdapter;
import com.evnerel.filepackage.ui.adapter.OnImageGridListener;
import com.evnerel.filepackage.ui.adapter.TaskDetailAdapter;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.DeviceUtil;
import com.evnerel.filepackage.util.PhotoPicker;
import com.evnerel.filepackage.util.PreferenceStore;
import com.evnerel.filepackage.util.TaskFileStorage;
import com.evnerel.filepackage.widget.FullyLinearLayoutManager;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskQueryDetailActivity extends BaseActivity implements View.OnClickListener, OnImageGridListener {

    /**
     * Record passed in by the caller; onCreate must set it before initViews, which reads it
     * directly.
     */
    TaskSearchData task;

    private TextView titleText;
    private TextView matterText;
    private TextView buildingText;
    private TextView floorText;
    private TextView placeText;
    private TextView statusText;
    private RecyclerView taskDetailList;
    private RecyclerView imageGridList;
    private LinearLayout fileLayout;
    private LinearLayout statusLayout;
    LinearLayout assignLayout;
    private LinearLayout remarkLayout;
    TextView depTv;
    TextView empTv;
    private EditText remarkInput;
    private RadioGroup statusGroup;
    private Button submitBtn;

    TaskDetailAdapter relationAdapter;

    /**
     * Picker items and employee lists that no method of this class assigns; the department and
     * employee views show them through the shared pickerBuilder.
     */
    String[] depNames;
    String[] empNames;
    List<EmpData> empList;
    List<EmpData> deptEmpList;
    /**
     * Employee chosen for assignment. submit refuses mode 2 without one, and saveTask adds a child
     * detail only when it is set.
     */
    EmpData selectedEmp;

    private AlertDialog.Builder pickerBuilder;
    ProgressDialog progressDialog;
    PhotoPicker photoHelper;

    ImageGridAdapter imageAdapter;

    /**
     * Shared with ImageGridAdapter and sent whole to ViewImageActivity, so its indexes must stay
     * in step with the grid and with the delete indexes that come back.
     */
    List<QTaskFile> files = new ArrayList<QTaskFile>();
    /**
     * Backs the relation list adapter and starts empty.
     */
    ArrayList<QTaskDetailRelation> relations = new ArrayList<QTaskDetailRelation>();

    /**
     * Assignment mode, 1 by default. submit requires an employee when it is 2, and saveTask adds a
     * child detail for any other value than 1 when an employee is chosen, copying the mode into
     * the child's Istate.
     */
    int assignMode = 1;
    private String  remark;
    /**
     * State text written into the main and child details and appended to their title.
     */
    String completeState = "已完成";
    int modeSelf = 1;
    int modeAssign = 2;

    Handler handler = new TaskQueryDetailHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_detail;
    }

    /**
     * Opens the viewer on the tapped image with editing enabled; request code 10101 brings back
     * the indexes the user deleted.
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, ViewImageActivity.class);
        intent.putExtra("imgPaths", (Serializable)files);
        intent.putExtra("position", position);
        intent.putExtra("canEdit", true);
        startActivityForResult(intent, 10101);
    }

    @Override
    protected String getTitleText() {
        return "详细记录";
    }

    @Override
    public void onAddClick() {
        photoHelper.showPickDialog();
    }

    @Override
    @SuppressWarnings({"unchecked"})
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results other than RESULT_OK are ignored, so a cancelled camera or picker leaves files
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10010:
                    // The camera result carries no data, so the path comes from the file
                    // PhotoPicker prepared. The media-scan broadcast makes the new photo visible
                    // to other apps.
                    String fileFullPath = photoHelper.photoFile.getPath();
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.parse("file://" + fileFullPath);
                    mediaScanIntent.setData(contentUri);
                    sendBroadcast(mediaScanIntent);
                    List<String> imgList = new ArrayList<String>();
                    imgList.add(fileFullPath);
                    loadImages(imgList);
                    break;
                case 66:
                    // Unchecked cast: the extra is taken to be a list of path strings.
                    List<String> images = (List<String>) intent.getSerializableExtra("outputList");
                    loadImages(images);
                    break;
                case 10101:
                    List<Integer> deletedList = intent.getIntegerArrayListExtra("deleteList");
                    if (deletedList != null && deletedList.size() > 0) {
                        // Each Integer is unboxed to int, so remove(int) drops the entry at that
                        // position rather than matching by value. The adapter is refreshed after
                        // each removal.
                        for (int i = 0; i < deletedList.size(); i++) {
                            int deletePos = deletedList.get(i);
                            files.remove(deletePos);
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void loadImages(List<String> images) {
        // Null or empty input returns before any dialog is created.
        if (images == null || images.size() == 0) {
            return;
        }
        // This dialog cannot be cancelled and covers the import, which runs on a new thread to
        // keep the work off the UI thread; nothing here dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在加载图片...");
        progressDialog.show();

        if (images != null && images.size() > 0) {
            new Thread(new TaskQueryImageImportRunnable(this, images)).start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The toolbar button saves locally and the submit button sends to the server; both go
            // through the same checks in submit.
            case R.id.toolbar_text_btn:
                submit(true);
                break;
            case R.id.submit_btn:
                submit(false);
                break;
            case R.id.dep_tv:
                // pickerBuilder is reused, so each tap replaces its items and listener before
                // showing. TaskQueryEmpPickListener handles a department choice and
                // TaskQueryRepairPickListener an employee choice.
                pickerBuilder.setItems(depNames, new TaskQueryEmpPickListener(this));
                pickerBuilder.show();
                break;
            case R.id.emp_tv:
                pickerBuilder.setItems(empNames, new TaskQueryRepairPickListener(this));
                pickerBuilder.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The current attachments are handed to TaskFileStorage after the default back handling,
        // and then the activity finishes.
        TaskFileStorage.uploadQTaskFiles(files);
        finish();
    }

    private void submit(boolean saveLocal) {
        // Checks run in this order: assign mode needs an employee, then at least one attachment,
        // then a network connection. The local-save path must pass all of them too.
        remark = remarkInput.getText().toString().trim();
        if (assignMode == 2 && selectedEmp == null) {
            showToast("请选择指派人员");
        } else {
            if (files != null && files.size() > 0) {
                if (DeviceUtil.isNetworkConnected(this)) {
                    //增加WIFI提示
                    if (DeviceUtil.isWifiConnected(this)) {
                        saveTask(saveLocal);
                    } else {
                        // Off WiFi the user must confirm first. The positive button carries the
                        // dismiss listener, and the negative button carries the confirm listener,
                        // which receives saveLocal.
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("你当前不在WIFI网络下，确认要提交吗？");
                        builder.setPositiveButton("取消", new TaskQueryDismissListener(this))
                                .setNegativeButton("确定", new TaskQueryConfirmListener(this, saveLocal));
                        builder.setCancelable(false);
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                } else {
                    showToast("当前网络没有连接，请先连接网络");
                }
            } else {
                showToast("请选择附件！");
            }
        }
    }

    void deleteLocalDetail(String result) {
        String guid = "";
        // Reads tskdGuid from the server reply. If parsing fails, the stack trace is printed and
        // guid stays empty, but the delete and the submitted dialog still run.
        try {
            JSONObject resultJson = new JSONObject(result);
            guid = resultJson.getString("tskdGuid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TaskDetailDao detailDao = new TaskDetailDao(this);
        detailDao.deleteByGuid(guid);

        showSubmittedDialog();
    }

    void saveTask(boolean saveLocal) {
        // The local variable task is the new QTask, while this.task is the search record it copies
        // from; the two must not be confused.
        QTask task = new QTask();
        task.setTskAddTime(DeviceUtil.currentDateTime());
        task.setTskAutoId(1);
        task.setTskComplete(-1);
        task.setTskCompleteTime(DeviceUtil.currentDateTime());
        task.setTskDepCnName(this.task.getTskDepCnName());
        task.setTskGuid(this.task.getTskGuid());
        task.setTskDepGuid(this.task.getTskDepGuid());
        task.setTskPeGuid(this.task.getTskPeGuid());
        task.setTskPeName(this.task.getTskPeName());
        task.setTskPtyGuid("00000000-0000-0000-0000-000000000000");
        task.setTskEmpCnName(PreferenceStore.getUserString("userCnName"));
        task.setTskType("手动");
        task.setTskRelationType(1);

        StringBuilder builder = new StringBuilder();
        // The title joins the event type, department, event name, place and completeState with no
        // separator.
        builder.append(this.task.getPeType()).append(this.task.getDepCnName()).append(this.task.getPeName())
                .append(this.task.getTskdPpName()).append(completeState);
        String tskdTitle = builder.toString();

        QTaskDetail mainTask = new QTaskDetail();
        mainTask.setTskdAddTime(DeviceUtil.currentDateTime());
        mainTask.setTskdAutoId(100);
        mainTask.setTskdCode("");
        mainTask.setTskdComplete(0);
        mainTask.setTskdCompleteTime(DeviceUtil.currentDateTime());
        mainTask.setTskdEmpCnName(PreferenceStore.getUserString("userCnName"));
        mainTask.setTskdEmpGuid(PreferenceStore.getUserString("userGuid"));
        mainTask.setTskdGuid(this.task.getTskdGuid());
        mainTask.setTskdParentGuid("00000000-0000-0000-0000-000000000000");
        mainTask.setTskdPpGuid(this.task.getTskdPpGuid());
        mainTask.setTskdPpName(this.task.getTskdPpName());
        mainTask.setTskdTskGuid(this.task.getTskGuid());
        mainTask.setTskdTitle(tskdTitle);
        mainTask.setTskdState(completeState);
        mainTask.setTskdRemark(remark);
        mainTask.setTskdIstate(1);

        List<QTask> taskList = new ArrayList<QTask>();
        List<QTaskDetail> detailList = new ArrayList<QTaskDetail>();
        taskList.add(task);
        detailList.add(mainTask);

        QTaskDetail childTask = null;
        // A child detail exists only when assigning to a chosen employee. It gets a fresh random
        // GUID, points to the main detail through its parent GUID, has tskdComplete set to 2 and
        // has Istate set to assignMode.
        if (assignMode != 1 && selectedEmp != null) {
            childTask = new QTaskDetail();
            UUID uuid = UUID.randomUUID();
            String guid = uuid.toString();
            childTask.setTskdAddTime(DeviceUtil.currentDateTime());
            childTask.setTskdAutoId(101);
            childTask.setTskdCode("");
            childTask.setTskdComplete(2);
            childTask.setTskdCompleteTime(DeviceUtil.currentDateTime());
            childTask.setTskdEmpCnName(selectedEmp.getName());
            childTask.setTskdEmpGuid(selectedEmp.getGuid());
            childTask.setTskdGuid(guid);
            childTask.setTskdParentGuid(this.task.getTskdGuid());
            childTask.setTskdPpGuid(this.task.getTskdPpGuid());
            childTask.setTskdPpName(this.task.getTskdPpName());
            childTask.setTskdTskGuid(this.task.getTskGuid());
            childTask.setTskdState(completeState);
            childTask.setTskdTitle(tskdTitle);
            childTask.setTskdIstate(assignMode);
            childTask.setTskdRemark(remark);
            detailList.add(childTask);
        }

        // A local save passes the task list and the detail list to TaskQuerySaveTask; only the
        // server path builds the request maps below.
        if(saveLocal) {
            TaskQuerySaveTask saveTask = new TaskQuerySaveTask(this, this, "信息保存中...");
            saveTask.execute(taskList, detailList);
        } else {
            Map<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("task", task);
            paramsMap.put("taskDetail", mainTask);
            // Null when no employee was assigned.
            paramsMap.put("taskDetail1", childTask);
            paramsMap.put("files", files);

            // Keyed by file name, so when two attachments share a name only the later one is
            // uploaded.
            Map<String, File> fileMap = new HashMap<String, File>();
            if (files != null) {
                for (int i = 0; i < files.size(); i++) {
                    QTaskFile taskFile = files.get(i);
                    String name = taskFile.getTfFileName();
                    String path = taskFile.getTfPath();
                    fileMap.put(name, new File(path));
                }
            }

            Map<String, String> params = new HashMap<String, String>();
            String requestBody = ApiRequest.buildRequestBody(paramsMap, true, this);
            // The whole request body travels as a single form field named "paramters" alongside
            // the files.
            params.put("paramters", requestBody);
            // Reuses the dialog created in initViews or replaced by loadImages; nothing in this
            // method dismisses it.
            progressDialog.setMessage("信息提交中");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // With attachments the request goes out as a multipart upload; otherwise it is posted
            // as a plain request.
            if (files != null && files.size() > 0) {
                String url = "http://203.0.113.10:7999/tyInf/uploadFile.shtml";
                uploadFiles(url, params, fileMap);
            } else {
                submitWithoutFiles(requestBody);
            }
        }
    }

    /**
     * Asks the employee service for a department's employees, sending the current user's GUID and
     * the given department GUID. TaskQueryRepairListCallback handles the reply.
     */
    final void loadEmployees(String guid) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("action", "getemp");
        paramMap.put("empguid", PreferenceStore.getUserString("userGuid"));
        paramMap.put("depguid", guid);

        String url = ResultRequest.buildUrl("http://203.0.113.10:6806/jiekou/do.ashx", paramMap, true);
        TaskQueryRepairListCallback callback = new TaskQueryRepairListCallback(this, this);
        addRequest(new ResultRequest(this, url, callback));
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.task_detail_title);
        matterText = (TextView) findViewById(R.id.task_detail_matter);
        buildingText = (TextView) findViewById(R.id.task_detail_building);
        floorText = (TextView) findViewById(R.id.task_detail_floor);
        placeText = (TextView) findViewById(R.id.task_detail_place);
        statusText = (TextView) findViewById(R.id.task_detail_statues);
        taskDetailList = (RecyclerView) findViewById(R.id.task_detail_list);
        fileLayout = (LinearLayout) findViewById(R.id.file_layout);
        statusLayout = (LinearLayout) findViewById(R.id.status_layout);
        assignLayout = (LinearLayout) findViewById(R.id.zhipai_layout);
        remarkLayout = (LinearLayout) findViewById(R.id.remark_layout);
        depTv = (TextView) findViewById(R.id.dep_tv);
        empTv = (TextView) findViewById(R.id.emp_tv);
        remarkInput = (EditText) findViewById(R.id.remark);
        statusGroup = (RadioGroup) findViewById(R.id.status);
        submitBtn = (Button) findViewById(R.id.submit_btn);

        depTv.setOnClickListener(this);
        empTv.setOnClickListener(this);
        submitBtn.setOnClickListener(this);

        // A tskdComplete of 1 makes the screen read-only: the attachment, status, remark and
        // submit sections are hidden and no toolbar save button is added. Any other value shows
        // them.
        if(task.getTskdComplete() != 1) {
            fileLayout.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.VISIBLE);
            remarkLayout.setVisibility(View.VISIBLE);
            submitBtn.setVisibility(View.VISIBLE);
            setToolbarButton("保存", this);
        } else {
            fileLayout.setVisibility(View.GONE);
            statusLayout.setVisibility(View.GONE);
            remarkLayout.setVisibility(View.GONE);
            submitBtn.setVisibility(View.GONE);
        }

        // Created once here and reused by onClick, loadImages, saveTask and the photo flow.
        pickerBuilder = new AlertDialog.Builder(this);
        progressDialog = new ProgressDialog(this);
        photoHelper = new PhotoPicker(this);

        titleText.setText(task.getTskdTitle());
        matterText.setText(task.getDepCnName());
        buildingText.setText(task.getTskBuildingName());
        floorText.setText(task.getTskFloorName());
        placeText.setText(task.getTskdPpName());
        statusText.setText(task.getTskdState());

        // Both adapters hold the activity's own lists, so changing relations or files and then
        // notifying the adapter updates the views.
        relationAdapter = new TaskDetailAdapter(this, relations);
        taskDetailList.setLayoutManager(new FullyLinearLayoutManager(this));
        taskDetailList.setAdapter(relationAdapter);

        imageGridList = (RecyclerView) findViewById(R.id.image_grid_list);
        imageAdapter = new ImageGridAdapter(this, files);
        imageAdapter.setListener(this);
        // The image grid shows four columns.
        imageGridList.setLayoutManager(new GridLayoutManager(this, 4));
        imageGridList.setAdapter(imageAdapter);

        // State changes go to TaskQueryStatusChangeListener.
        statusGroup.setOnCheckedChangeListener(new TaskQueryStatusChangeListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before initViews, which dereferences task. If the extra is missing, task
        // stays null and initViews throws NullPointerException.
        task = (TaskSearchData) getIntent().getSerializableExtra("TaskSearchData");
        initViews();
        // Both requests are queued after initViews, and their replies come back through callbacks
        // built with this activity.
        loadRelations();
        loadDepartments();
    }

    private void loadRelations() {
        Map<String, Object> searchMap = new HashMap<String, Object>();
        // Relations are fetched by the task GUID, not the detail GUID.
        searchMap.put("tskGuid", task.getTskGuid());
        String requestBody = ApiRequest.buildRequestBody(searchMap, true, this);
        TaskQueryRelationCallback callback = new TaskQueryRelationCallback(this, this);
        addRequest(new ApiRequest("http://203.0.113.10:7999/tyInf/getTdRelationList.shtml", requestBody, callback));
    }

    private void uploadFiles(String url, Map<String, String> params, Map<String, File> fileMap) {
        // TaskQueryUploadCallback receives the upload result.
        FileUploader.upload(url, params, fileMap, new TaskQueryUploadCallback(this));
    }

    private void submitWithoutFiles(String requestBody) {
        TaskQueryDetailMessageCallback messageCallback = new TaskQueryDetailMessageCallback(this, this);
        // TaskQueryDetailMessageCallback handles the reply to the request without files.
        addRequest(new ApiRequest("http://203.0.113.10:7999/tyInf/uploadNotFile.shtml", requestBody, messageCallback));
    }

    private void showSubmittedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("信息已提交，请返回！");
        // The dialog cannot be cancelled, so the only way out is the return button with
        // TaskQueryDetailExitListener.
        builder.setNegativeButton("返回", new TaskQueryDetailExitListener(this));
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void loadDepartments() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("action", "getdep");
        paramMap.put("empguid", PreferenceStore.getUserString("userGuid"));
        // ptyguid carries the project GUID and the detail GUID joined by a comma;
        // TaskQueryEmpListCallback handles the reply.
        paramMap.put("ptyguid", task.getTskProjectGuid() + "," + task.getTskdGuid());

        String url = ResultRequest.buildUrl("http://203.0.113.10:6806/jiekou/do.ashx", paramMap, true);
        TaskQueryEmpListCallback callback = new TaskQueryEmpListCallback(this, this);
        addRequest(new ResultRequest(this, url, callback));
    }
}
