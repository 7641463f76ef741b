/*
 * Lists repair records saved offline, lets the user tick rows, and submits or deletes the ticked
 * ones. Ticks live in checkedStates, a SparseBooleanArray keyed by list position and shared with
 * the adapter, so they are cleared whenever the list reloads. submit() counts the ticked rows and
 * checks the network, then submitRepairs sends one request per ticked record: a plain request when
 * it has no attachments, a multipart upload when it has some. handleUploadResult applies a server
 * reply to the local tables by deleting the saved record and marking its task and detail complete.
 * The callback and listener objects built here are all handed this activity.
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.evnerel.filepackage.bean.RTaskOther;
import com.evnerel.filepackage.bean.UploadRepairBean;
import com.evnerel.filepackage.dao.PropertyDao;
import com.evnerel.filepackage.dao.TaskDao2;
import com.evnerel.filepackage.dao.TaskDetailDao2;
import com.evnerel.filepackage.dao.TaskFileDao2;
import com.evnerel.filepackage.dao.TaskOtherDao;
import com.evnerel.filepackage.dao.TaskRepairUserDao;
import com.evnerel.filepackage.data.RTask;
import com.evnerel.filepackage.data.RTaskFile;
import com.evnerel.filepackage.data.TlProperty;
import com.evnerel.filepackage.ui.adapter.UploadRepairAdapter;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.NetworkUtil;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.net.FileUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RepairUploadActivity extends BaseActivity implements View.OnClickListener {
    private EasyRecyclerView recyclerView;
    UploadRepairAdapter adapter;
    /**
     * Replaced by loadRepairs; index i here, adapter position i and key i in checkedStates all
     * refer to the same record.
     */
    List<UploadRepairBean> repairs = new ArrayList<>();

    /**
     * Set by submit() to the number of ticked rows, e.g. 2 when rows 1 and 3 of five are ticked.
     */
    int selectedCount;
    /**
     * Reset to zero by submit() before each round of sending.
     */
    int submitCount;
    /**
     * Missing keys read as false, so a position never touched counts as unticked.
     */
    SparseBooleanArray checkedStates = new SparseBooleanArray();

    /**
     * Static, so it is shared by every instance of this activity; submitRepairs stores each new
     * dialog here before showing it.
     */
    static ProgressDialog progressDialog = null;

    /**
     * Created on first use by postUploadMessage and reused after that.
     */
    private RepairUploadHandler handler;

    /**
     * Builds a summary for the tapped record from the task, its saved record, the local property
     * table and the attachment table. The project name falls back to empty when no property
     * matches the task's project guid, and the attachment count is 0 when the DAO returns null.
     */
    void showTaskDetail(final int position) {
        UploadRepairBean upload = (UploadRepairBean) adapter.getItem(position);
        RTask task = upload.getTask();
        RTaskOther taskOther = upload.getTaskOther();
        PropertyDao propertyDao = new PropertyDao(this);
        TlProperty property = propertyDao.getPropertyByGuid(task.getTskProjectGuid());
        String ptyName = property != null ? property.getPtyName() : "";
        TaskFileDao2 fileDao = new TaskFileDao2(this);
        // Attachments are grouped under the record's detail guid, the same key submitRepairs uses.
        List<RTaskFile> files = fileDao.getByGroupGuid(taskOther.getTskoTskdGuid());
        int count = files != null ? files.size() : 0;

        StringBuffer sb = new StringBuffer();
        sb.append("工单类别：" + task.getTskMcName()).append("\n");
        sb.append("工单编号：" + task.getTskCode()).append("\n");
        sb.append("工单时间：" + task.getTskAddTime()).append("\n");
        sb.append("项目名称：" + ptyName).append("\n");
        sb.append("维修内容：" + task.getTskDesc()).append("\n");
        sb.append("上传附件：" + count + "个").append("\n");
        sb.append("保存日期：" + taskOther.getTskoAddTime());

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(sb);
        builder.setNegativeButton("关闭", null);
        // Not cancelable, so only the Close button dismisses it.
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Used only for records without attachments; the JSON is sent as the whole body and queued
     * through addRequest.
     */
    private void sendRequest(String params) {
        RepairUploadCallback callback = new RepairUploadCallback(this, this);
        ApiRequest request = new ApiRequest("http://203.0.113.10:7999/tyInf/uploadRepairNotFile.shtml", params, callback);
        addRequest(request);
    }

    /**
     * Walks the list by index and skips every position not ticked in checkedStates. For each
     * ticked record it re-reads attachments, gathers the saved record, files and repair users into
     * one map and serializes it. Example: with three records and positions 0 and 2 ticked, two
     * requests go out and position 1 is skipped. A null list returns before any dialog is shown.
     */
    void submitRepairs(List<UploadRepairBean> repairs) {
        if (repairs == null) {
            return;
        }

        // A single dialog covers the whole batch, not one per record.
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("信息提交中");
        progressDialog = dialog;
        dialog.show();
        for (int i = 0; i < repairs.size(); i++) {
            if (!checkedStates.get(i)) {
                continue;
            }
            UploadRepairBean uploadRepairBean = repairs.get(i);
            RTaskOther taskOther = uploadRepairBean.getTaskOther();
            TaskFileDao2 fileDao = new TaskFileDao2(this);
            List<RTaskFile> files = fileDao.getByGroupGuid(taskOther.getTskoTskdGuid());
            // Attachments are re-read from the database on each submit, so the bean carries the
            // current file list rather than the one loaded with the list.
            uploadRepairBean.setFiles(files);

            Map<String, Object> map = new HashMap<>();
            map.put("taskOther", taskOther);
            map.put("files", uploadRepairBean.getFiles());
            TaskRepairUserDao userDao = new TaskRepairUserDao(this);
            map.put("users", userDao.queryByDetailGuid(taskOther.getTskoTskdGuid()));

            // Keyed by file name, so two attachments with the same name end up as one entry and
            // the later one wins.
            Map<String, File> fileMap = new HashMap<>();
            List<RTaskFile> uploadFiles = uploadRepairBean.getFiles();
            if (uploadFiles != null) {
                for (int j = 0; j < uploadFiles.size(); j++) {
                    RTaskFile file = uploadFiles.get(j);
                    String name = file.getTfFileName();
                    String path = file.getTfPath();
                    File f = new File(path);
                    fileMap.put(name, f);
                }
            }

            // For multipart uploads the JSON travels as the form field "paramters"; the plain
            // request sends the JSON string itself.
            Map<String, String> params = new HashMap<>();
            String paramsJson = ApiRequest.buildRequestBody(map, true, this);
            params.put("paramters", paramsJson);

            // A null or empty attachment list picks the plain request; any attachment switches to
            // the multipart upload.
            if (uploadFiles == null || uploadFiles.size() <= 0) {
                sendRequest(paramsJson);
            } else {
                uploadWithFiles(params, fileMap, uploadFiles);
            }
        }
    }

    /**
     * Posts the form field and files together; the listener also receives the attachment rows of
     * the record.
     */
    private void uploadWithFiles(Map<String, String> params, Map<String, File> uploadFiles, List<RTaskFile> tfFiles) {
        FileUploader.upload("http://203.0.113.10:7999/tyInf/uploadRepairFile.shtml", params, uploadFiles, new RepairUploadRequestListener(this, tfFiles));
    }

    /**
     * 上传完成, 处理上传结果
     */
    final void handleUploadResult(String result) {
        // The reply must be JSON carrying tskGuid, tskdGuid and tskoGuid. A malformed reply or any
        // missing key throws JSONException, shows a failure toast and returns before any local
        // table is touched.
        String tskGuid = "";
        String tskdGuid = "";
        String tskoGuid = "";
        try {
            JSONObject object = new JSONObject(result);
            tskGuid = object.getString("tskGuid");
            tskdGuid = object.getString("tskdGuid");
            tskoGuid = object.getString("tskoGuid");
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("上传失败");
            return;
        }
        // Only after all three guids are read is the saved record deleted and the task and detail
        // updated, so a bad reply leaves the record in the list for another try.
        TaskOtherDao otherDao = new TaskOtherDao(this);
        otherDao.deleteByGuid(tskoGuid);

        TaskDao2 taskDao = new TaskDao2(this);
        // The task is marked with status 5 and the detail with 1, as the two DAOs are given.
        taskDao.updateComplete(tskGuid, 5);
        TaskDetailDao2 detailDao = new TaskDetailDao2(this);
        detailDao.updateComplete(tskdGuid, 1);
        showToast("上传成功");
    }

    /**
     * The toolbar button starts submission through its listener; select-all and delete go through
     * onClick. The adapter receives the same checkedStates object, so ticks made in the list are
     * the ones submit() and confirmDelete() read.
     */
    private void initViews() {
        setToolbarButton("立即提交", new RepairUploadClickListener(this));

        recyclerView = (EasyRecyclerView) findViewById(R.id.offline_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Button selectAll = (Button) findViewById(R.id.select_all);
        Button delete = (Button) findViewById(R.id.delete);
        selectAll.setOnClickListener(this);
        delete.setOnClickListener(this);
        adapter = new UploadRepairAdapter(this, checkedStates);

        adapter.setOnItemClickListener(new RepairUploadItemListener(this));

        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(new RepairUploadRefreshListener(this));
        // Must come after the adapter is built, because loadRepairs clears and refills it.
        loadRepairs();
    }

    /**
     * 加载列表
     */
    final void loadRepairs() {
        // Ticks are cleared together with the reload, because their keys are positions and would
        // otherwise point at different records once the list changes.
        TaskOtherDao dao = new TaskOtherDao(this);
        repairs = dao.queryUploadRepairs();
        checkedStates.clear();
        adapter.clear();
        adapter.addAll(repairs);
    }

    /**
     * 删除已选
     */
    private void confirmDelete() {
        // Opens the dialog only if at least one position between 0 and size-1 is ticked; keys
        // beyond the list size are ignored.
        if (repairs == null) {
            return;
        }
        boolean selected = false;
        for (int i = 0; i < repairs.size(); i++) {
            if (checkedStates.get(i)) {
                selected = true;
            }
        }
        if (!selected) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("你确定要删除选中的记录吗？删除后的记录将不能再恢复！");
        builder.setNegativeButton("取消", null);
        // Rows are removed only in the listener, after the user confirms.
        builder.setPositiveButton("确定删除", new RepairUploadDeleteListener(this));
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * 提交已选
     */
    final void submit() {
        // Both counters are reset on every call, even when it returns early.
        submitCount = 0;
        selectedCount = 0;
        if (repairs == null) {
            return;
        }
        boolean selected = false;
        for (int i = 0; i < repairs.size(); i++) {
            if (checkedStates.get(i)) {
                selected = true;
                selectedCount++;
            }
        }
        if (!selected) {
            showToast("你还没有选择要提交的内容！");
            return;
        }
        //respond user choice and net condition
        if (NetworkUtil.isConnected(this)) {
            if (NetworkUtil.isWifi(this)) {
                submitRepairs(repairs);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("你当前不在WIFI网络下，确认要提交吗？");
                // The "取消" (cancel) button is the positive button and uses DismissDialogListener2;
                // "确定" (confirm) is the negative button and uses RepairUploadConfirmListener.
                builder.setPositiveButton("取消", new DismissDialogListener2(this))
                        .setNegativeButton("确定", new RepairUploadConfirmListener(this));
                builder.setCancelable(false);
                builder.create().show();
            }
        } else {
            showToast("当前网络没有连接，请先连接网络");
        }
    }

    /**
     * 发送handler 消息
     */
    final void postUploadMessage() {
        // Sends a message with what 1001 to the handler, which is created on the first call.
        Message message = new Message();
        message.what = 1001;
        if (handler == null) {
            handler = new RepairUploadHandler(this);
        }
        handler.sendMessage(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_upload;
    }

    @Override
    protected String getTitleText() {
        return "离线任务提交";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.select_all:
                // Ticks positions 0 to size-1 and skips those already ticked; notifyDataSetChanged
                // then redraws every row with its new state.
                for (int i = 0; i < repairs.size(); i++) {
                    if (!checkedStates.get(i)) {
                        checkedStates.put(i, true);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.delete:
                confirmDelete();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}
