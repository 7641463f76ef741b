/*
 * Records the closing of an existing repair task passed in under "rTask". It shows the task's
 * category name, code and description, and collects a handling record, a satisfaction rating,
 * comments and images in a four-column grid over fileList. Submitting validates the fields, checks
 * connectivity, asks for confirmation when not on Wi-Fi and builds one JSON body. With images, the
 * body and files go through FileUploader to the file endpoint; without images, the JSON is posted
 * through addRequest. The rating is kept as the picker's zero-based index and sent as that index
 * plus one.
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AlertDialog.Builder;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.bean.QTaskFile;
import com.evnerel.filepackage.data.RTask;
import com.evnerel.filepackage.data.RTaskFile;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.net.FileUploader;
import com.evnerel.filepackage.ui.adapter.ImageGridAdapter;
import com.evnerel.filepackage.ui.adapter.OnImageGridListener;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.DeviceUtil;
import com.evnerel.filepackage.util.PhotoPicker;
import com.evnerel.filepackage.util.TaskFileStorage;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepairTaskCancelActivity extends BaseActivity
        implements View.OnClickListener, OnImageGridListener {

    /**
     * The image adapter shares this list, so removals here are followed by notifyDataSetChanged.
     */
    List<QTaskFile> fileList = new ArrayList<>();
    private RTask task;
    private TextView mcNameView, codeView, descView;
    private EditText recordInput;
    TextView satisfactionView;
    private EditText commentsInput;
    private RecyclerView imageGrid;
    private Button submitButton;
    private Builder satisfactionDialog;
    ImageGridAdapter imageAdapter;
    ProgressDialog progressDialog;
    /**
     * Set to this activity in onCreate.
     */
    Context context;

    PhotoPicker cameraHelper;

    /**
     * -1 means no rating has been picked, and validation blocks submitting until one is. The index
     * is into satisfactionOptions, so the first option is sent as 1 and the fourth as 4.
     */
    int satisfactionIndex = -1;
    String[] satisfactionOptions = {"非常满意", "满意", "一般", "不满意"};
    int defaultSatisfaction = 1, lowSatisfaction = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        // initViews also reads the task extra, which the view setup depends on.
        initViews();

    }

    void submitCancel(String comments, String record) {
        // Unlike the add screen, the progress dialog appears before the request body is built.
        progressDialog = new ProgressDialog(RepairTaskCancelActivity.this);
        progressDialog.setMessage("信息提交中...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        List<RTaskFile> files = new ArrayList<>();
        if (fileList != null && fileList.size() > 0) {
            for (int i = 0; i < fileList.size(); i++) {
                RTaskFile file = new RTaskFile();
                QTaskFile qtaskFile = fileList.get(i);
                file.setTfAddTime(qtaskFile.getTfAddTime());
                file.setTfAutoId(qtaskFile.getTfAutoId());
                file.setTfFileName(qtaskFile.getTfFileName());
                file.setTfFrom(qtaskFile.getTfFrom());
                file.setTfGroupGuid(qtaskFile.getTfGroupGuid());
                file.setTfPath(qtaskFile.getTfPath());
                file.setTfType(qtaskFile.getTfType() + "");
                file.setTfUrl(qtaskFile.getUrl());
                files.add(file);
            }
        }

        Map<String, Object> params = new HashMap<>();
        // The task must have been passed in, since its GUID is read directly. The record is not
        // validated and may be an empty string.
        params.put("tskGuid", task.getTskGuid());
        params.put("record", record);
        params.put("satisfaction", satisfactionIndex + 1);
        params.put("comments", comments);
        params.put("files", files);

        Map<String, String> bodyMap = new HashMap<>();
        String jsonParams = ApiRequest.buildRequestBody(params, true, this);
        bodyMap.put("paramters", jsonParams);
        // With files, the body is wrapped under "paramters" and uploaded with a name-keyed file
        // map (one entry per distinct file name); otherwise only the JSON is posted.
        if (files.size() > 0) {
            Map<String, File> fileMap = new HashMap<>();
            for (int i = 0; i < files.size(); i++) {
                RTaskFile file = files.get(i);
                String name = file.getTfFileName();
                String path = file.getTfPath();
                fileMap.put(name, new File(path));
            }

            uploadFiles(bodyMap, fileMap);
        } else {
            // 异步请求：提交工单销单信息
            postCancelTask(jsonParams);
        }

    }

    /**
     * Created with this activity when the instance is constructed.
     */
    Handler handler = new RepairCancelHandler(this);

    private void loadImages(List<String> pathList) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在加载图片...");
        progressDialog.show();

        // A null or empty path list closes the progress dialog at once instead of starting
        // CancelImageImportRunnable on a new thread.
        if (pathList != null && pathList.size() > 0) {
            new Thread(new CancelImageImportRunnable(this, pathList)).start();
        } else {
            progressDialog.dismiss();
        }
    }

    private void postCancelTask(String jsonParams) {
        // The callback receives this activity in both of its arguments; the request is queued
        // through BaseActivity.addRequest.
        CancelSubmitRequestCallback callback = new CancelSubmitRequestCallback(this, this);
        ApiRequest request = new ApiRequest("http://203.0.113.10:7999/tyInf/repairTaskVerif.shtml", jsonParams, callback);
        addRequest(request);
    }

    /**
     * The result of the multipart upload goes to CancelSubmitCallback.
     */
    private void uploadFiles(Map<String, String> params, Map<String, File> fileList) {
        FileUploader.upload("http://203.0.113.10:7999/tyInf/repairTaskFileVerifAdd.shtml", params, fileList,
                new CancelSubmitCallback(this));
    }

    private void initViews() {
        // The task is read before the text views are filled. A missing "rTask" extra leaves task
        // null, and the getTskMcName call then fails.
        task = (RTask) getIntent().getSerializableExtra("rTask");
        mcNameView = (TextView) findViewById(R.id.mc_name);
        codeView = (TextView) findViewById(R.id.code);
        descView = (TextView) findViewById(R.id.desc);

        recordInput = (EditText) findViewById(R.id.record);
        satisfactionView = (TextView) findViewById(R.id.satisfaction);
        commentsInput = (EditText) findViewById(R.id.comments);
        imageGrid = (RecyclerView) findViewById(R.id.image_grid_list);
        submitButton = (Button) findViewById(R.id.submit_btn);

        satisfactionView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        satisfactionDialog = new Builder(this);
        cameraHelper = new PhotoPicker(this);

        mcNameView.setText(task.getTskMcName());
        codeView.setText(task.getTskCode());
        descView.setText(task.getTskDesc());

        imageAdapter = new ImageGridAdapter(this, fileList);
        imageAdapter.setListener(this);
        imageGrid.setLayoutManager(new GridLayoutManager(this, 4));
        imageGrid.setAdapter(imageAdapter);
    }

    private void validateAndSubmit() {
        // Both inputs are trimmed, so whitespace-only comments count as empty. Only the comments
        // are required; the record may be blank.
        String comments = commentsInput.getText().toString().trim();
        String record = recordInput.getText().toString().trim();

        // 检验完成后执行提交
        if (satisfactionIndex == -1) {
            showToast("请选择满意度");
        } else if (TextUtils.isEmpty(comments)) {
            showToast("请填写综合评价");
        } else {
            // 网络提交到服务器
            if (DeviceUtil.isNetworkConnected(this)) {
                // On Wi-Fi the closing is submitted immediately. Otherwise a non-cancelable dialog
                // asks first, where the positive button dismisses and the negative button calls
                // submitCancel.
                if (DeviceUtil.isWifiConnected(this)) {
                    submitCancel(comments, record);
                } else {
                    Builder dialogBuilder = new Builder(this);
                    dialogBuilder.setMessage("你当前不在WIFI网络下，确认要提交吗？");
                    dialogBuilder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submitCancel(comments, record);
                        }
                    });
                    dialogBuilder.setCancelable(false);
                    AlertDialog dialog = dialogBuilder.create();
                    dialog.show();
                }

            } else {
                showToast("当前网络没有连接，请先连接网络");
            }
        }
    }

    void showSuccessDialog() {
        Builder builder = new Builder(this);
        builder.setMessage("提交成功！");
        // The dialog is non-cancelable, so only the button, handled by CancelExitClickListener,
        // can close it.
        builder.setNegativeButton("完成", new CancelExitClickListener(this));
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_task_cancel;
    }

    @Override
    public void onItemClick(int position) {
        // The full list and the tapped position are sent with editing enabled; deletions return
        // under request code 10101.
        Intent intent = new Intent(RepairTaskCancelActivity.this, ViewImageActivity.class);
        intent.putExtra("imgPaths", (Serializable) fileList);
        intent.putExtra("position", position);
        intent.putExtra("canEdit", true);
        startActivityForResult(intent, 10101);
    }

    @Override
    protected String getTitleText() {
        return "工单销单";
    }

    @Override
    public void onAddClick() {
        // Camera and gallery results come back to onActivityResult as request codes 10010 and 66.
        cameraHelper.showPickDialog();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10010:
                    // 保存原图到相册
                    String path = cameraHelper.photoFile.getPath();
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));

                    ArrayList<String> pathList = new ArrayList<>();
                    pathList.add(path);
                    loadImages(pathList);
                    break;
                case 66:
                    // The picked paths come as a serialized String list; a null or empty list is
                    // handled inside loadImages.
                    ArrayList<String> imagePaths = (ArrayList<String>) data.getSerializableExtra("outputList");

                    loadImages(imagePaths);
                    break;
                case 10101:
                    ArrayList<Integer> deleteList = data.getIntegerArrayListExtra("deleteList");
                    if (deleteList != null && deleteList.size() > 0) {
                        for (int i = 0; i < deleteList.size(); i++) {
                            int idx = deleteList.get(i);
                            // idx is an int, so remove works by position. Each later index applies
                            // to the list after the earlier removals.
                            fileList.remove(idx);
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Attachments are handed to TaskFileStorage after the default back handling and before
        // finish.
        TaskFileStorage.uploadQTaskFiles(fileList);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                validateAndSubmit();
                break;
            case R.id.satisfaction:
                // The same builder is reused for each tap and gets the options again every time; a
                // pick stores the index and shows its label.
                satisfactionDialog.setItems(satisfactionOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        satisfactionIndex = i;
                        satisfactionView.setText(satisfactionOptions[i]);
                        dialogInterface.dismiss();
                    }
                });
                satisfactionDialog.show();
                break;
        }
    }
}
