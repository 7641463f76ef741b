/*
 * Lists task records saved on the device and lets the user check rows, view a record's details,
 * delete checked rows, or upload checked rows to the server. loadData reads UploadBeans through
 * TaskDao into uploadList and the adapter, and checkedStates, shared with CheckableUploadAdapter,
 * maps list positions to checked flags. submit counts the checked rows and checks connectivity,
 * asking for confirmation when not on Wi-Fi. uploadSelected then sends each checked record, as a
 * multipart upload with its files or as a plain request. Upload callbacks hold this activity;
 * onUploadSuccess deletes the uploaded task detail locally using the guid returned by the server,
 * and sendRefreshMessage posts code 1001 to the handler.
 */
package com.evnerel.filepackage.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.evnerel.filepackage.bean.QTask;
import com.evnerel.filepackage.bean.QTaskDetail;
import com.evnerel.filepackage.bean.QTaskFile;
import com.evnerel.filepackage.bean.UploadBean;
import com.evnerel.filepackage.dao.ProEventDao;
import com.evnerel.filepackage.dao.TaskDao;
import com.evnerel.filepackage.dao.TaskDetailDao;
import com.evnerel.filepackage.data.QProEvent;
import com.evnerel.filepackage.ui.adapter.CheckableUploadAdapter;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.DeviceUtil;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.net.FileUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * You can view detail data,
 * select tasks to upload,
 * sync to the server.
 */
public class OfflineUploadActivity extends BaseActivity implements View.OnClickListener {

	private EasyRecyclerView recyclerView;
	CheckableUploadAdapter adapter;

	List<UploadBean> uploadList = new ArrayList<UploadBean>();
	
	/**
	 * Keyed by position in uploadList, so it must be cleared whenever the list is reloaded, or
	 * stale positions would stay checked.
	 */
	SparseBooleanArray checkedStates = new SparseBooleanArray();

	private OfflineUploadHandler handler;

	/**
	 * Set by submit to the number of checked rows; pendingCount is reset to zero alongside it.
	 */
	int selectedCount = 0;
	int pendingCount = 0;

	/**
	 * Static, so these are shared by every instance; appContext is set in onCreate and used by
	 * showTaskDetail for its dialog and DAO, and progressDialog is replaced on each uploadSelected
	 * call.
	 */
	static Context appContext;
	static ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();

		appContext = OfflineUploadActivity.this;
		handler = new OfflineUploadHandler(this);

		// 设置提交按钮
		setToolbarButton("立即提交", new OfflineUploadClickListener(this));
		// Runs after initView so that the adapter exists before it is filled.
		loadData();
	}

	private void initView() {
		recyclerView = (EasyRecyclerView) findViewById(R.id.offline_list);
		//设置监听
		Button allBtn = (Button) findViewById(R.id.select_all);
		Button deleteBtn = (Button) findViewById(R.id.delete);
		allBtn.setOnClickListener(this);
		deleteBtn.setOnClickListener(this);
		
		//初始化离线数据适配器
		adapter = new CheckableUploadAdapter(this, checkedStates);
		//设置布局管理器
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		recyclerView.setRefreshListener(new OfflineUploadRefreshListener(this));
		adapter.setOnItemClickListener(new OfflineUploadItemListener(this));
	}

	final void loadData() {
		TaskDao taskDao = new TaskDao(this);
		uploadList = taskDao.queryUploadBeans();
		// Checks are cleared before the adapter is refilled so that positions line up with the new
		// list.
		checkedStates.clear();
		adapter.clear();
		adapter.addAll(uploadList);
	}

	void showTaskDetail(int position){
		UploadBean data = adapter.getItem(position);
		QTask task = data.getTask();
		QTaskDetail taskDetail = data.getTaskDetail();
		List<QTaskFile> fileList = data.getFiles();

		String eventGuid = task.getTskPeGuid();
		// A record with no event guid only shows an error toast; no dialog opens.
		if(eventGuid == null){
			showToast("数据有误");
		}else{
			ProEventDao proEventDao = new ProEventDao(appContext);
			QProEvent proEvent = proEventDao.queryByGuid(eventGuid);
			if(proEvent == null){
				showToast("获取不到事件");
			}else{
				String state = taskDetail.getTskdState();
				// A null file list counts as zero attachments.
				int fileCount = fileList==null? 0: fileList.size();

				StringBuffer sb = new StringBuffer("巡查区域：" + task.getTskPtyType()).append("\n");
				sb.append("所在部门：" + proEvent.getPeDepCnName()).append("\n");
				sb.append("项目名称：" + task.getTskProjectName()).append("\n");
				sb.append("巡查事项：" + proEvent.getPeName()).append("\n");
				sb.append("巡查地点：" + taskDetail.getTskdPpName()).append("\n");
				sb.append("巡查结果：" + state).append("\n");
				sb.append("上传附件：" + fileCount + "个").append("\n");
				sb.append("保存日期：" + taskDetail.getTskdCompleteTime());

				AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
				builder.setMessage(sb);
				builder.setNegativeButton("关闭",null);
				builder.setCancelable(false);
				Dialog dialog = builder.create();
				dialog.show();
			}
		}
	}

	private void confirmDelete() {
		if(uploadList == null){
			return;
		}
		boolean isSelected = false;
		// Any single checked position is enough to show the confirmation dialog; an empty or
		// unchecked list returns silently.
		for(int i = 0; i < uploadList.size(); i ++){
			if(checkedStates.get(i)){
				isSelected = true;
			}
		}
		if(!isSelected){
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("你确定要删除选中的记录吗？删除后的记录将不能再恢复！");
		builder.setNegativeButton("取消",null);
		builder.setPositiveButton("确定删除", new DeleteConfirmListener(this));
		builder.setCancelable(false);
		Dialog dialog = builder.create();
		dialog.show();
	}

	final void submit() {
		// Both counters are reset even when the method returns early.
		pendingCount = 0;
		selectedCount = 0;

		if(uploadList == null){
			return;
		}

		boolean isSelected = false;

		for(int i = 0; i < uploadList.size(); i ++){
			if(checkedStates.get(i)){
				isSelected = true;
				selectedCount ++;
			}
		}

		if(!isSelected){
			showToast("你还没有选择要提交的内容！");
			return;
		}
		TaskDetailDao dao = new TaskDetailDao(this);
		if(DeviceUtil.isNetworkConnected(this)){
			if(DeviceUtil.isWifiConnected(this)){
				uploadSelected(uploadList, dao);
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);

				builder.setMessage("你当前不在WIFI网络下，确认要提交吗？");
				// The positive button is the cancel action here, and the negative button is the
				// confirm action, which receives the DAO for the upload.
				builder.setPositiveButton("取消",  new DismissDialogListener(this)).setNegativeButton("确定",
						new UploadConfirmListener(this, dao));
				builder.setCancelable(false);
				Dialog dialog = builder.create();
				dialog.show();
			}
		}else{
			showToast("当前网络没有连接，请先连接网络");
		}
	}

	void uploadSelected(List<UploadBean> uploadList, TaskDetailDao dao){
		if(uploadList != null){
			// One dialog covers all checked records and is shown before the loop sends any
			// request.
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("信息提交中");
			progressDialog.setCancelable(false);
			progressDialog.show();

			for(int i = 0; i < uploadList.size(); i ++){
				if(checkedStates.get(i)){

					UploadBean data = uploadList.get(i);
					QTaskDetail mainTd = data.getTaskDetail();

					// Looks up the helper detail whose parent is the main detail, and sends it as
					// taskDetail1 next to the main one.
					QTaskDetail assistantTd = dao.getByParentGuid(mainTd.getTskdGuid());

					Map<String, Object> map = new HashMap<String, Object>();
					map.put("task", data.getTask());
					map.put("taskDetail", mainTd);
					map.put("taskDetail1", assistantTd);
					map.put("files", data.getFiles());

					Map<String, File> fileParams = new HashMap<String, File>();
					List<QTaskFile> files = data.getFiles();
					if(files != null){
						for(int index = 0; index < files.size(); index ++){
							QTaskFile file = files.get(index);
							String fileName= file.getTfFileName();
							String filePath = file.getTfPath();
							File imgFile = new File(filePath);
							// Files are keyed by file name, so when two files share a name the
							// later one replaces the earlier.
							fileParams.put(fileName, imgFile);
						}
					}

					Map<String, String> bodyMap = new HashMap<String, String>();
					String body = ApiRequest.buildRequestBody(map, true, this);
					// The JSON body travels as the form field named "paramters" next to the files.
					bodyMap.put("paramters", body);

					// Each checked record sends its own request, so three checked rows produce
					// three independent uploads.
					if(files!=null && files.size()>0){
						uploadFiles(bodyMap, fileParams, files);
					}else{
						uploadNotFile(body);
					}
				}
			}
		}
	}

	private void uploadNotFile(String body){
		OfflineUploadHttpCallback handler = new OfflineUploadHttpCallback(OfflineUploadActivity.this,
				OfflineUploadActivity.this);
		ApiRequest request = new ApiRequest("http://203.0.113.1:7999/tyInf/uploadNotFile.shtml", body, handler);
		OfflineUploadActivity.this.addRequest(request);
	}

	private void uploadFiles(Map<String, String> bodyMap, Map<String, File> fileMap, List<QTaskFile> files){
		FileUploader.upload("http://203.0.113.1:7999/tyInf/uploadFile.shtml", bodyMap, fileMap, 
				new OfflineUploadCallback(this, files));
	}

	final void onUploadSuccess(String response) {
		String taskDetailGuid = "";

		try {
			JSONObject object = new JSONObject(response);
			// If the response cannot be parsed or has no tskdGuid, the guid keeps its initial
			// value, deleteByGuid is still called with it, and the success toast still appears.
			taskDetailGuid = object.getString("tskdGuid");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		TaskDetailDao taskDetailDao = new TaskDetailDao(this);
		taskDetailDao.deleteByGuid(taskDetailGuid);

		showToast("上传成功");
	}

	final void sendRefreshMessage(){
		Message msg = new Message();
		msg.what = 1001;
		// The handler is recreated if it was never set, so the refresh message always has a
		// target.
		if(handler == null){
			handler = new OfflineUploadHandler(this);
		}
		handler.sendMessage(msg);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_offline_upload;
	}

	@Override
	protected String getTitleText() {
		return "离线上传";
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.select_all:
			// Marks every position in uploadList as checked; notifyDataSetChanged then lets the
			// adapter redraw its checkboxes from the shared checkedStates.
			for(int i = 0; i < uploadList.size(); i ++){
				if(!checkedStates.get(i)){
					checkedStates.put(i, true);
				}
			}
			adapter.notifyDataSetChanged();
			break;
		case R.id.delete:
			confirmDelete();
			break;
		}
	}
}
