/*
 * Lists locally saved equipment inspection results that are waiting to be uploaded, lets the user
 * check rows, and either deletes the checked records locally or submits each one to the server.
 * loadDeviceList fills deviceList from TaskResultDao and clears checkedItems, so list positions
 * and check keys start out aligned. submitSelected sends one request per checked record: a
 * multipart upload through FileUploader when the record has files, and a queued ApiRequest
 * otherwise. Deleting removes a record's results and files, updates its task row, then reloads the
 * list.
 */
package com.evnerel.filepackage.ui.equipment;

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
import com.evnerel.filepackage.bean.UploadDeviceBean;
import com.evnerel.filepackage.dao.TaskDao3;
import com.evnerel.filepackage.dao.TaskFileDao2;
import com.evnerel.filepackage.dao.TaskResultDao;
import com.evnerel.filepackage.data.RTaskFile;
import com.evnerel.filepackage.data.STask;
import com.evnerel.filepackage.data.STaskResult;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.net.FileUploader;
import com.evnerel.filepackage.ui.adapter.UploadDeviceAdapter;
import com.evnerel.filepackage.ui.base.BaseActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备巡查-离线提交界面
 */
public class EquipmentUploadActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Backing list for the adapter; indices into it are the keys of checkedItems.
     */
    private List<UploadDeviceBean> deviceList;
    private EasyRecyclerView recyclerView;
    private UploadDeviceAdapter adapter;
    /**
     * Keyed by position in deviceList; unset keys read as false.
     */
    private SparseBooleanArray checkedItems = new SparseBooleanArray();

    ProgressDialog progressDialog;
    /**
     * Created lazily by sendRefreshMessage.
     */
    EquipmentUploadHandler refreshHandler;

    /**
     * Both are reset at the start of submitSelected. selectedCount becomes the number of checked
     * records, and uploadedCount is only ever zeroed in this class.
     */
    int uploadedCount, selectedCount;

    /**
     * 功能：显示上传的详情数据
     */
    void showUploadInfo(int position){
        // The attachment count comes from the files stored under the task guid, and the task row
        // is looked up separately. A missing task stops with a toast before any dialog is built.
        UploadDeviceBean bean = deviceList.get(position);

        TaskFileDao2 fileDao2 = new TaskFileDao2(this);
        List<RTaskFile> fileList = fileDao2.getByGroupGuid(bean.getTskGuid());
        int fileSize = 0;
        // A null file list counts as zero attachments.
        if(fileList != null){
            fileSize = fileList.size();
        }

        TaskDao3 dao = new TaskDao3(this);
        STask task = dao.findByGuid(bean.getTskGuid());
        if (task == null){
            showToast("获取不到任务信息");
            return;
        }

        StringBuffer sb = new StringBuffer();
        sb.append("机房名称：" + task.getTskPedTwo()).append("\n");
        sb.append("设备名称：" + task.getTskPedThree()).append("\n");
        sb.append("巡查编号：" + task.getTskCode()).append("\n");
        sb.append("开始时间：" + task.getTskStartTime()).append("\n");
        sb.append("结束时间：" + task.getTskEndTime()).append("\n");
        sb.append("设备编号：" + task.getTskDeviceNo()).append("\n");
        sb.append("上传附件：" + fileSize + "个").append("\n");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(sb);
        builder.setNegativeButton("关闭", null);
        builder.setCancelable(false);
        builder.create().show();
    }

    private void initViews(){
        setToolbarButton("立即提交", new EquipmentUploadClickListener(this));

        recyclerView = (EasyRecyclerView) findViewById(R.id.offline_list);
        Button selectBtn = (Button) findViewById(R.id.select_all);
        Button deleteBtn = (Button) findViewById(R.id.delete);
        selectBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UploadDeviceAdapter(this, checkedItems);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new EquipmentUploadItemListener(this));
    }

    /**
     * 功能：从本地加载要上传的设备巡查数据
     */
    final void loadDeviceList(){
        TaskResultDao dao = new TaskResultDao(this);
        deviceList = dao.queryUploadDevices();
        // Checks are cleared before refilling, so stale keys cannot mark rows of the new list.
        checkedItems.clear();
        adapter.clear();
        adapter.addAll(deviceList);
    }

    /**
     * 确认是否删除选中的记录
     */
    private void confirmDelete(){
        // Returns quietly when nothing is loaded or nothing is checked, with no toast, unlike
        // submitSelected.
        if(deviceList == null){ return; }
        boolean isItemSelected = false;
        for(int i=0; i<deviceList.size(); i++){
            boolean isSelected = checkedItems.get(i);
            if(isSelected){
                isItemSelected = true;
            }
        }
        if(!isItemSelected){ return; }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("你确定要删除" + "选中" + "的记录吗？删除后的记录将不能再恢复！");
        builder.setNegativeButton("取消", null);
        // Records are deleted only through EquipmentUploadDialogListener, after the user confirms.
        builder.setPositiveButton("确定删除", new EquipmentUploadDialogListener(this));
        builder.setCancelable(false);
        builder.create().show();

    }

    /**
     * 功能：删除选中的记录
     */
    final void deleteSelectedRecords(){
        TaskResultDao resultDao = new TaskResultDao(this);
        TaskFileDao2 fileDao = new TaskFileDao2(this);
        TaskDao3 taskDao = new TaskDao3(this);
        // Checked indices are read against the current deviceList, so this loop must finish before
        // the list is reloaded.
        for(int i=0; i<deviceList.size(); i++){
            boolean isSelected = checkedItems.get(i);
            if(isSelected){
                // 删除提交结果记录
                UploadDeviceBean bean = deviceList.get(i);
                resultDao.deleteByTaskGuid(bean.getTskGuid());
                // 删除附件记录
                fileDao.deleteByGroupGuid(bean.getTskGuid());
                // 修改巡查任务表
                taskDao.updateCompleteRemark(bean.getTskGuid(), 2, "");
            }
        }
        // Reloading also clears checkedItems, so the removed rows leave no checks behind.
        loadDeviceList();
        showToast("记录已删除完成");
    }


    /**
     * 将选中的任务提交到后台
     */
    final void submitSelected(){
        // Counters are reset before the null check, so even an early return leaves them at zero.
        uploadedCount = 0;
        selectedCount = 0;
        if(deviceList == null){ return; }

        boolean isItemSelected = false;
        for(int i=0; i<deviceList.size(); i++){
            boolean isSelected = checkedItems.get(i);
            if(isSelected){
                isItemSelected = true;
                selectedCount++;
            }
        }
        if(!isItemSelected){
            showToast("你还没有选择要提交的内容！");
            return;
        }

        if(deviceList == null){ return; }


        // One dialog covers all the requests this call starts.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("信息提交中...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // A second pass over the same checks turns each checked record into its own request.
        for(int i=0; i<deviceList.size(); i++){
            boolean isSelected = checkedItems.get(i);
            if(!isSelected){ continue; }
            UploadDeviceBean bean = deviceList.get(i);
            List<STaskResult> results = bean.getResults();

            // 取第一条处理状态为3的结果
            Integer trDealState = null;
            // These defaults are used when no result has deal state 3: dealType stays null and the
            // other three fields stay empty.
            String trMcGuid = "";
            String trAddr = "";
            String trDealResult = "";
            // Results with a null state are skipped and the first with state 3 wins. For example,
            // states null, 1, 3, 3 take the address, guid and deal result of the third result.
            for(STaskResult result: results){
                if(result.getTrDealState() == null){ continue; }
                if(result.getTrDealState() == 3){
                    trAddr = result.getTrAddr();
                    trMcGuid = result.getTrMcGuid();
                    trDealState = result.getTrDealState();
                    trDealResult = result.getTrDealResult();
                    break;
                }
            }

            // The full result and file lists are sent along with the four fields picked above.
            Map<String, Object> reqMap = new HashMap<String, Object>();
            reqMap.put("tskGuid", bean.getTskGuid());
            reqMap.put("tskRemark", bean.getTskRemark());
            reqMap.put("results", results);
            reqMap.put("files", bean.getFiles());
            reqMap.put("dealType", trDealState);
            reqMap.put("mcAutoId", trMcGuid);
            reqMap.put("addr", trAddr);
            reqMap.put("dealResult", trDealResult);

            // The map is keyed by file name, so when two files share a name only the later path
            // remains.
            Map<String, File> fileMap = new HashMap<String, File>();
            List<RTaskFile> taskFiles = bean.getFiles();
            if(taskFiles != null){
                for (int j = 0; j < taskFiles.size(); j++) {
                    RTaskFile taskFile = taskFiles.get(j);
                    String fileName = taskFile.getTfFileName();
                    String path = taskFile.getTfPath();
                    fileMap.put(fileName, new File(path));
                }
            }
            Map<String, String> paramMap = new HashMap<String, String>();
            String encryptedReqContent = ApiRequest.buildRequestBody(reqMap, true, this);
            // Every % character is stripped from the encoded body, and the stripped string is what
            // both branches below send.
            encryptedReqContent = encryptedReqContent.replaceAll("%", "");
            // Carried as the form field named paramters in the multipart upload.
            paramMap.put("paramters", encryptedReqContent);
            // Records with at least one file go through FileUploader with the file map; records
            // with a null or empty list go through the queued ApiRequest instead.
            if(taskFiles != null && taskFiles.size() > 0){
                // 上传表单中的文件
                FileUploader.upload("http://203.0.113.10:7999/tyInf/uploadDeviceFile.shtml", paramMap, fileMap, new EquipmentUploadCallback(this));
            }else{
                // 表单中没有上传文件的情况
                String apiUrl = "http://203.0.113.10:7999/tyInf/uploadDeviceNotFile.shtml";
                EquipmentUploadTask callback = new EquipmentUploadTask(this, this);
                addRequest(new ApiRequest(apiUrl, encryptedReqContent, callback));
            }
        }
    }

    final void sendRefreshMessage(){
        // The handler is created on the first call and reused afterwards; the message carries only
        // the code 1001.
        Message message = new Message();
        message.what = 1001;
        if(refreshHandler == null){
            refreshHandler = new EquipmentUploadHandler(this);
        }
        refreshHandler.sendMessage(message);
    }

    @Override
    protected int getLayoutId() {return R.layout.activity_offline_upload;}

    @Override
    protected String getTitleText() {
        return "巡查任务离线提交";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.select_all:
                // Marks every row of deviceList as checked, so loadDeviceList must have run before
                // this branch.
                for (int i = 0; i < deviceList.size(); i++) {
                    if (!checkedItems.get(i)) {
                        checkedItems.put(i, true);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.delete:confirmDelete();break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views come first, because loadDeviceList fills the adapter that initViews creates.
        initViews();
        loadDeviceList();
    }
}
