/*
 * Lists the maintenance tasks waiting to be submitted, read from the local database, and lets the
 * user tick rows, view one task's details, delete ticked rows or submit them. The tick state lives
 * in checkedItems, which is shared with the adapter and keyed by list position, so loadData clears
 * it each time it replaces uploadList. Submitting sends one request per ticked task, without
 * waiting for earlier ones: a multipart upload through FileUploader when the task has files,
 * otherwise a JSON ApiRequest queued with addRequest. Both callbacks receive this activity, and
 * progress messages reach the lazily created UploadProgressHandler through sendUpdateMessage.
 * initViews must run before loadData, because loadData fills the adapter.
 */
package com.evnerel.filepackage.ui.maintenance;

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
import com.evnerel.filepackage.bean.UploadMaintenanceBean;
import com.evnerel.filepackage.dao.MaintenanceTaskDao;
import com.evnerel.filepackage.dao.MaintenanceTaskItemDao;
import com.evnerel.filepackage.dao.TaskFileDao2;
import com.evnerel.filepackage.data.MaintenanceTask;
import com.evnerel.filepackage.data.RTaskFile;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.net.FileUploader;
import com.evnerel.filepackage.ui.adapter.UploadMaintenanceAdapter;
import com.evnerel.filepackage.ui.base.BaseActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保养任务的上传功能，包含：保养任务相关的文件上传和基本信息的上传
 */
public class MaintenanceUploadActivity extends BaseActivity implements View.OnClickListener {
    private EasyRecyclerView recyclerView;
    private UploadMaintenanceAdapter adapter;
    private List<UploadMaintenanceBean> uploadList;
    /**
     * Tick state per row position in uploadList. The adapter writes it and the delete and submit
     * loops read it, so it stays valid only until the list is reloaded.
     */
    private SparseBooleanArray checkedItems = new SparseBooleanArray();
    UploadProgressHandler uploadHandler;
    // 定义显示上传进度的对话框
    ProgressDialog progressDialog;
    int selectedCount;  // 被选中的，即要上传的保养任务条目数
    int uploadedCount;  // 已经上传完毕的保养任务条目

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_upload;
    }

    @Override
    protected String getTitleText() {
        return "保养任务离线提交";
    }

    /**
     * 显示选中条目对应保养任务的详细信息
     */
    void showTaskInfo(int position) {
        // The bean supplies only the task GUID. Both the task row and its file records are looked
        // up from the database by that GUID, and a null file list counts as 0 attachments.
        UploadMaintenanceBean uploadBean = uploadList.get(position);
        List<RTaskFile> taskFiles = new TaskFileDao2(this).getByGroupGuid(uploadBean.getTskGuid());
        int fileCount = taskFiles != null ? taskFiles.size() : 0;
        MaintenanceTask task = new MaintenanceTaskDao(this).queryTaskByGuid(uploadBean.getTskGuid());
        // A missing task row only shows a toast. No dialog opens.
        if (task == null) {
            showToast("获取不到任务信息");
        } else {
            StringBuffer buffer = new StringBuffer();
            buffer.append("设备名称：" + task.getTskPedThree()).append("\n");
            buffer.append("保养名称：" + task.getTskPkName()).append("\n");
            buffer.append("保养编号：" + task.getTskCode()).append("\n");
            buffer.append("开始时间：" + task.getTskStartTime()).append("\n");
            buffer.append("结束时间：" + task.getTskEndTime()).append("\n");
            buffer.append("设备序号：" + task.getTskDeviceNumber()).append("\n");
            buffer.append("设备编号：" + task.getTskDeviceNo()).append("\n");
            buffer.append("上传附件：" + fileCount + "个").append("\n");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(buffer);
            builder.setNegativeButton("关闭", null);
            builder.setCancelable(false);
            builder.create().show();
        }
    }

    private void initViews() {
        setToolbarButton("立即提交", new UploadClickListener(this));
        recyclerView = (EasyRecyclerView) findViewById(R.id.offline_list);
        Button selectAll = (Button) findViewById(R.id.select_all);
        Button delete = (Button) findViewById(R.id.delete);

        // 设置物件的事件监听器
        selectAll.setOnClickListener(this);
        delete.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this same SparseBooleanArray, so rows ticked in the list are the ones
        // the loops here see.
        adapter = new UploadMaintenanceAdapter(this, checkedItems);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new UploadItemClickListener(this));
    }

    /**
     * 加载待上传的保养任务数据
     */
    final void loadData() {
        MaintenanceTaskItemDao taskItemDao = new MaintenanceTaskItemDao(this);
        uploadList = taskItemDao.getPendingUploads();
        // Clears the flags before the list is replaced. Otherwise, if row 0 was ticked and a
        // reload put a different task at position 0, that task would be selected.
        checkedItems.clear();
        adapter.clear();
        adapter.addAll(uploadList);
    }

    private void confirmDelete() {
        // With nothing loaded, or nothing ticked, this returns silently. Unlike upload, it shows
        // no toast.
        if (uploadList == null)
            return;

        boolean hasSelected = false;
        for (int i = 0; i < uploadList.size(); i++) {
            if (checkedItems.get(i)) {
                hasSelected = true;
            }
        }

        if (!hasSelected) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("你确定要删除选中的记录吗？删除后的记录将不能再恢复！");
        builder.setNegativeButton("取消", null);
        // The confirm button reaches deleteSelected through UploadConfirmListener. Nothing is
        // deleted until then.
        builder.setPositiveButton("确定删除", new UploadConfirmListener(this));
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * 确认要删除选中的数据
     */
    final void deleteSelected() {
        MaintenanceTaskItemDao taskItemDao = new MaintenanceTaskItemDao(this);
        TaskFileDao2 fileDao = new TaskFileDao2(this);
        MaintenanceTaskDao taskDao = new MaintenanceTaskDao(this);

        for (int i = 0; i < uploadList.size(); i++) {
            // For each ticked task, this resets its items and deletes its file records. It then
            // writes status 2 with an empty remark to the task itself and to its parent task.
            if (checkedItems.get(i)) {
                UploadMaintenanceBean uploadBean = uploadList.get(i);
                taskItemDao.resetItems(uploadBean.getTskGuid());
                fileDao.deleteByGroupGuid(uploadBean.getTskGuid());
                taskDao.updateCompleteAndRemark(uploadBean.getTskGuid(), 2, "");
                taskDao.updateParentTaskStatus(uploadBean.getTskGuid(), 2, "");
            }
        }

        // Reloading also clears every tick, because the old positions no longer match.
        loadData();
        showToast("记录已删除完成");
    }

    /**
     * 进行附件提交
     */
    final void upload() {
        // Both counters are reset on every call, even when the method returns early.
        uploadedCount = 0;
        selectedCount = 0;
        if (uploadList == null)
            return;

        boolean hasSelected = false;
        // Counts the ticked rows. For example, ticking rows 0 and 2 of three gives selectedCount
        // 2.
        for (int i = 0; i < uploadList.size(); i++) {
            if (checkedItems.get(i)) {
                selectedCount++;
                hasSelected = true;
            }
        }

        if (!hasSelected) {
            showToast("你还没有选择要提交的内容！");
            return;
        }

        if (uploadList == null)
            return;

        // One non-cancelable progress dialog covers the whole batch, and it is kept in the field
        // rather than a local variable.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("信息提交中...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        for (int i = 0; i < uploadList.size(); i++) {
            if (checkedItems.get(i)) {
                UploadMaintenanceBean bean = uploadList.get(i);
                Map<String, Object> bizData = new HashMap<>();
                bizData.put("tskGuid", bean.getTskGuid());
                bizData.put("items", bean.getItems());
                bizData.put("files", bean.getFiles());

                // 先获取文件的信息，按文件名整理出要上传的文件
                Map<String, File> dictFiles = new HashMap<>();
                List<RTaskFile> taskFiles = bean.getFiles();
                if (taskFiles != null) {
                    for (int j = 0; j < taskFiles.size(); j++) {
                        RTaskFile taskFile = taskFiles.get(j);
                        String fileName = taskFile.getTfFileName();
                        String filePath = taskFile.getTfPath();
                        dictFiles.put(fileName, new File(filePath));
                    }
                }

                String url;
                Map<String, String> params = new HashMap<>();

                /*
                    这里会有两种情况，要么有文件有要上传（这时使用FormData的形式），要么没有文件需要上传（可以直接使用JSON的形式）。
                 */
                // json parameter
                String jsonParameter = ApiRequest.buildRequestBody(bizData, true, this);
                // Removes every '%' from the JSON. For example, "50%" becomes "50". The stripped
                // string is used both as the "paramters" form field and as the body of the no-file
                // request.
                jsonParameter = jsonParameter.replaceAll("%", "");
                params.put("paramters", jsonParameter);
                // A list with at least one file takes the multipart endpoint. A null or empty list
                // takes the JSON-only endpoint.
                if (taskFiles != null && taskFiles.size() > 0) {
                    url = "http://203.0.113.1:7999/tyInf/uploadMaintainFile.shtml";
                    FileUploader.upload(url, params, dictFiles, new UploadResponseCallback(this));
                } else {
                    url = "http://203.0.113.1:7999/tyInf/uploadMaintainNotFile.shtml";
                    MaintenanceUploadCallback responseCallback = new MaintenanceUploadCallback(this, this);
                    addRequest(new ApiRequest(url, jsonParameter, responseCallback));
                }

            }
        }
    }

    /**
     * 发送显示上传状态更新的信息
     */
    final void sendUpdateMessage() {
        // 显示提交的最新状态
        Message message = new Message();
        // The message carries only the code 1001. The handler is created on first use, and later
        // calls reuse it.
        message.what = 1001;
        if (uploadHandler == null) {
            uploadHandler = new UploadProgressHandler(this);
        }
        uploadHandler.sendMessage(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews creates the adapter that loadData fills, so the two calls must stay in this
        // order.
        initViews();
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_all:
                // Ticks every position and never unticks one, so pressing the button again leaves
                // all rows selected.
                for (int i = 0; i < uploadList.size(); i++) {
                    if (!checkedItems.get(i)) {
                        checkedItems.put(i, true);
                    }
                }
                // Redraws the rows so their checkboxes show the new flags.
                adapter.notifyDataSetChanged();
                break;
            case R.id.delete:
                confirmDelete();
                break;
            default:
                break;
        }

    }

}
