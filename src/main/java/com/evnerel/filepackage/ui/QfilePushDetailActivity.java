/*
 * Shows one task detail, lets the user attach photos and optionally assign a follow-up person,
 * then sends the result to the server or saves it locally. onCreate takes a guid from the
 * "message" extra and requests the task through QfilePushTaskCallback; fillTaskInfo renders a
 * TaskSearchData and starts the relation request. Submission reads state kept in fields:
 * selectedFiles, which ImageGridAdapter shares as the same list, plus assignMode, assignedEmp and
 * completeState. The listener and callback classes are built with this activity and can reach the
 * package-visible fields. submitTask builds one QTask and one or two QTaskDetail records, then
 * either runs SaveDataTask or uploads them.
 */
package com.evnerel.filepackage.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.evnerel.filepackage.data.EmpData;
import com.evnerel.filepackage.data.TaskSearchData;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.net.FileUploader;
import com.evnerel.filepackage.net.ResultRequest;
import com.evnerel.filepackage.ui.adapter.ImageGridAdapter;
import com.evnerel.filepackage.ui.adapter.OnImageGridListener;
import com.evnerel.filepackage.ui.adapter.TaskDetailAdapter;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.DeviceUtil;
import com.evnerel.filepackage.util.PhotoPicker;
import com.evnerel.filepackage.util.PreferenceStore;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class QfilePushDetailActivity extends BaseActivity implements
		View.OnClickListener, OnImageGridListener {

	private TextView titleView;
	private TextView depView;
	private TextView eventView;
	private TextView placeView;
	private TextView finishStatusView;
	private TextView floorView;
	private TextView buildingView;
	LinearLayout assignLayout;
	private LinearLayout statusLayout;
	private RadioGroup statusGroup;
	TextView depTextView;
	TextView empTextView;
	private EditText remarkInput;
	private RecyclerView imageGrid;
	private ImageGridAdapter imageAdapter;
	private PhotoPicker fileManager;
	RecyclerView detailRecycler;
	TaskDetailAdapter detailAdapter;
	private Button submitButton;
	ProgressDialog progressDialog;
	private LinearLayout fileLayout;

	TaskSearchData taskData;

	String[] depNames;
	String[] empNames;

	List<EmpData> depList;
	List<EmpData> empList;
	private String remark;
	/**
	 * Default state text, meaning "completed". It is written into both detail records and appended
	 * to their titles. The status radio group's listener is built with this activity and can
	 * replace it.
	 */
	String completeState = "已完成";
	List<QTaskFile> selectedFiles = new ArrayList<>();
	EmpData assignedEmp;
	/**
	 * 1 adds no follow-up detail. 2 makes an assigned employee mandatory in submitTask. Any value
	 * other than 1 adds a second detail when an employee is set, and that value becomes its
	 * tskdIstate.
	 */
	int assignMode = 1;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_qfile_push_detail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		String message = getIntent().getStringExtra("message");
		if (message == null || "".equals(message)) {
			showToast("传递的信息异常！");
		} else {
			// split takes a regex, so the pipe is escaped. The message must hold at least three
			// pipe-separated fields, and the third one is used, e.g. "a|b|G1" loads G1.
			String[] infos = message.split("\\|");
			String tskdGuid = infos[2];
			loadTaskDetail(tskdGuid);
		}
	}

	/**
	 * A null argument shows a toast and closes the screen. Otherwise the fields are filled, and
	 * tskdComplete decides editability.
	 */
	void fillTaskInfo(TaskSearchData taskData) {
		if (taskData == null) {
			showToast("参数传递错误");
			finish();
		} else {
			titleView.setText(taskData.getTskdTitle());
			depView.setText(taskData.getTskDepCnName());
			eventView.setText(taskData.getTskPeName());
			placeView.setText(taskData.getTskdPpName());
			finishStatusView.setText(taskData.getTskdState());
			floorView.setText(taskData.getTskFloorName());
			buildingView.setText(taskData.getTskBuildingName());
			loadRelations(taskData.getTskGuid());
			int complState = taskData.getTskdComplete();
			// A value of 1 hides the status, attachment and submit sections and adds no save
			// button. Any other value shows them and registers this activity as the toolbar save
			// handler, which onClick routes to submitTask(true).
			if (complState == 1) {
				statusLayout.setVisibility(View.GONE);
				fileLayout.setVisibility(View.GONE);
				submitButton.setVisibility(View.GONE);
			} else {
				statusLayout.setVisibility(View.VISIBLE);
				fileLayout.setVisibility(View.VISIBLE);
				submitButton.setVisibility(View.VISIBLE);
				setToolbarButton("保存", this);
			}
		}

	}

	private void loadTaskDetail(String tskdGuid) {
		// The dialog cannot be cancelled by the user and is handed to the callback with this
		// activity; nothing in this method dismisses it.
		final ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage("加载中...");
		dialog.setCancelable(false);
		dialog.show();
		Map<String, Object> params = new HashMap<>();
		// The key is "tskGuid" even though the value is the task detail guid from the message.
		params.put("tskGuid", tskdGuid);
		String reqeustBody = ApiRequest.buildRequestBody(params, true, this);
		QfilePushTaskCallback callback = new QfilePushTaskCallback(this, this,
				dialog);
		String url = "http://203.0.113.10:7999/tyInf/getQTask.shtml";
		addRequest(new ApiRequest(url, reqeustBody, callback));
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_project);
		depView = (TextView) findViewById(R.id.tv_dep);
		eventView = (TextView) findViewById(R.id.tx_event);
		placeView = (TextView) findViewById(R.id.tx_place);
		finishStatusView = (TextView) findViewById(R.id.tx_finish_status);
		floorView = (TextView) findViewById(R.id.tx_floor);
		buildingView = (TextView) findViewById(R.id.tx_building);
		assignLayout = (LinearLayout) findViewById(R.id.zhipai_layout);
		statusLayout = (LinearLayout) findViewById(R.id.status_layout);
		statusGroup = (RadioGroup) findViewById(R.id.status);
		depTextView = (TextView) findViewById(R.id.dep_tv);
		empTextView = (TextView) findViewById(R.id.emp_tv);
		remarkInput = (EditText) findViewById(R.id.remark);
		imageGrid = (RecyclerView) findViewById(R.id.image_grid_list);
		fileLayout = (LinearLayout) findViewById(R.id.ll_file);
		submitButton = (Button) findViewById(R.id.submit_btn);
		detailRecycler = (RecyclerView) findViewById(R.id.task_detail_list);
		depTextView.setOnClickListener(this);
		empTextView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		fileManager = new PhotoPicker(this);
		// The adapter gets the selectedFiles list itself, so every later add or remove on that
		// list must be followed by notifyDataSetChanged for the grid to match.
		imageAdapter = new ImageGridAdapter(this, selectedFiles);
		imageAdapter.setListener(this);
		// Four thumbnails per row.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
		imageGrid.setLayoutManager(gridLayoutManager);
		imageGrid.setAdapter(imageAdapter);
		statusGroup
				.setOnCheckedChangeListener(new QfilePushCheckListener(this));
	}

	@Override
	public void onAddClick() {
		// Called by the grid adapter's add cell; chosen or captured images come back through
		// onActivityResult.
		fileManager.showPickDialog();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored for every request code.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// 10101 is the request code onItemClick uses for the image viewer.
			case 10101:
				// 照片浏览回来，删除之前选中的文件
				ArrayList<Integer> deletedPosList = data
						.getIntegerArrayListExtra("deleteList");
				if (deletedPosList != null && deletedPosList.size() > 0) {
					for (int i = 0; i < deletedPosList.size(); i++) {
						int pos = deletedPosList.get(i);
						selectedFiles.remove(pos);
						imageAdapter.notifyDataSetChanged();
					}
				}
				break;
			case 10010:
				// 拍摄照片成功，将返回的的照片加入列表
				final String path = fileManager.photoFile.getPath();
				// Asks the media scanner to index the new photo so it appears in the device
				// gallery.
				sendBroadcast(new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
								.parse("file://" + path)));
				final ArrayList<String> paths = new ArrayList<String>();
				paths.add(path);
				addFiles(paths);
				break;
			case 66:
				// 从文件夹选择照片成功，加入列表
				final ArrayList<String> pathList = (ArrayList<String>) data
						.getSerializableExtra("outputList");
				addFiles(pathList);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Builds a QTaskFile per path and tags it with the current task detail guid, so taskData must
	 * already be loaded. A file whose name matches any selected file is skipped with a toast,
	 * including names added earlier in the same batch. Example: selected [a.jpg], paths [a.jpg,
	 * b.jpg] gives one toast and adds only b.jpg. The grid is refreshed once after the loop.
	 */
	private void addFiles(List<String> pathList) {
		if (pathList != null && pathList.size() > 0) {
			for (int i = 0; i < pathList.size(); i++) {
				QTaskFile taskFile = fileManager.buildTaskFile(pathList.get(i));
				taskFile.setTfGroupGuid(taskData.getTskdGuid());
				boolean isExisted = false;
				if (selectedFiles != null && selectedFiles.size() > 0) {
					for (int j = 0; j < selectedFiles.size(); j++) {
						if (selectedFiles.get(j).getTfFileName()
								.equals(taskFile.getTfFileName())) {
							isExisted = true;
						}
					}
				}
				if (isExisted) {
					showToast("你选择的重复图片被忽略！");
				} else {
					selectedFiles.add(taskFile);
				}

			}
			imageAdapter.notifyDataSetChanged();
		}
	}

	// 提交任务信息和附件
	private void uploadWithFiles(Map<String, String> params,
			Map<String, File> files) {
		// Non-cancellable dialog handed to QfilePushCallback together with the multipart upload of
		// params and files.
		final ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage("信息提交中...");
		dialog.setCancelable(false);
		dialog.show();
		FileUploader.upload("http://203.0.113.10:7999/tyInf/uploadFile.shtml",
				params, files, new QfilePushCallback(this, dialog));
	}

	// 提交任务信息，无附件
	private void uploadWithoutFiles(String requestBody) {
		// Sends the JSON body alone as a normal request.
		QfilePushDetailCallback callback = new QfilePushDetailCallback(this,
				this);
		String url = "http://203.0.113.10:7999/tyInf/uploadNotFile.shtml";
		ApiRequest request = new ApiRequest(url, requestBody, callback);
		addRequest(request);
	}

	// 加载关系
	private void loadRelations(String id) {
		// Requests the relation list for the task; its callback gets this activity.
		Map<String, Object> params = new HashMap<>();
		params.put("tskGuid", id);
		String requestBody = ApiRequest.buildRequestBody(params, true, this);
		QfilePushRelationCallback callback = new QfilePushRelationCallback(
				this, this);
		String url = "http://203.0.113.10:7999/tyInf/getTdRelationList.shtml";
		addRequest(new ApiRequest(url, requestBody, callback));
	}

	@Override
	public void onClick(View v) {
		// A builder is made on every click, though only the two picker cases use it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (v.getId()) {
		case R.id.dep_tv:
			// The items come from whatever the loading callbacks stored in depNames; the chosen
			// index goes to EmpChoiceListener.
			builder.setItems(depNames, new EmpChoiceListener(this));
			builder.show();
			break;
		case R.id.emp_tv:
			// Same pattern for employees, using empNames and EmpSpinnerListener.
			builder.setItems(empNames, new EmpSpinnerListener(this));
			builder.show();
			break;
		case R.id.submit_btn:

			// The submit button uploads to the server, while the toolbar save below stores the
			// data locally.
			submitTask(false);
			break;
		case R.id.toolbar_text_btn:
			// 保存
			submitTask(true);
			break;
		default:
			break;
		}
	}

	private void submitTask(boolean save) {
		// Checks run before anything is built: mode 2 needs an employee, and at least one
		// attachment is always required. Either failure returns after a toast.
		if (assignMode == 2) {
			if (assignedEmp == null) {
				showToast("请选择指派人员");
				return;
			}
		}
		if (selectedFiles == null || selectedFiles.size() <= 0) {
			showToast("请选择附件！");
			return;
		}
		remark = remarkInput.getText().toString().trim();
		QTask task = new QTask();
		task.setTskAddTime(DeviceUtil.currentDateTime());
		// The numeric codes here and on the detail records are written as fixed literals.
		task.setTskAutoId(1);
		task.setTskComplete(-1);
		task.setTskCompleteTime(DeviceUtil.currentDateTime());
		task.setTskDepCnName(taskData.getTskDepCnName());
		task.setTskGuid(taskData.getTskGuid());
		task.setTskDepGuid(taskData.getTskDepGuid());
		task.setTskPeGuid(taskData.getTskPeGuid());
		task.setTskPeName(taskData.getTskPeName());
		task.setTskPtyGuid("00000000-0000-0000-0000-000000000000");
		task.setTskEmpCnName(PreferenceStore.getUserString("userCnName"));
		task.setTskType("手动");
		task.setTskRelationType(1);
		// Concatenates five values, e.g. "A"+"B"+"C"+"D"+"已完成" gives "ABCD已完成". It uses
		// getDepCnName and getPeName, not the Tsk* getters shown on screen.
		String fileTitle = taskData.getPeType() + taskData.getDepCnName()
				+ taskData.getPeName() + taskData.getTskdPpName() + completeState;
		QTaskDetail taskDetail = new QTaskDetail();
		taskDetail.setTskdAddTime(DeviceUtil.currentDateTime());
		taskDetail.setTskdAutoId(100);
		taskDetail.setTskdCode("");
		taskDetail.setTskdComplete(0);
		taskDetail.setTskdCompleteTime(DeviceUtil.currentDateTime());
		taskDetail
				.setTskdEmpCnName(PreferenceStore.getUserString("userCnName"));
		taskDetail.setTskdEmpGuid(PreferenceStore.getUserString("userGuid"));
		// The main detail keeps the existing detail guid, so it describes the record being handled
		// rather than a new one.
		taskDetail.setTskdGuid(taskData.getTskdGuid());
		taskDetail.setTskdParentGuid("00000000-0000-0000-0000-000000000000");
		taskDetail.setTskdPpGuid(taskData.getTskdPpGuid());
		taskDetail.setTskdPpName(taskData.getTskdPpName());
		taskDetail.setTskdTskGuid(taskData.getTskGuid());
		taskDetail.setTskdTitle(fileTitle);
		taskDetail.setTskdState(completeState);
		taskDetail.setTskdRemark(remark);
		taskDetail.setTskdIstate(1);
		List<QTask> tasks = new ArrayList<>();
		List<QTaskDetail> taskDetails = new ArrayList<>();
		tasks.add(task);
		taskDetails.add(taskDetail);
		QTaskDetail taskDetail1 = null;
		// The follow-up detail gets a fresh random guid, uses the current detail as its parent, is
		// given to the chosen employee, and carries complete 2 and istate assignMode.
		if (assignMode != 1 && assignedEmp != null) {
			taskDetail1 = new QTaskDetail();
			UUID uuid = UUID.randomUUID();
			taskDetail1.setTskdAddTime(DeviceUtil.currentDateTime());
			taskDetail1.setTskdAutoId(101);
			taskDetail1.setTskdCode("");
			taskDetail1.setTskdComplete(2);
			taskDetail1.setTskdCompleteTime(DeviceUtil.currentDateTime());
			taskDetail1.setTskdEmpCnName(assignedEmp.getName());
			taskDetail1.setTskdEmpGuid(assignedEmp.getGuid());
			taskDetail1.setTskdGuid(uuid.toString());
			taskDetail1.setTskdParentGuid(taskData.getTskdGuid());
			taskDetail1.setTskdPpGuid(taskData.getTskdPpGuid());
			taskDetail1.setTskdPpName(taskData.getTskdPpName());
			taskDetail1.setTskdTskGuid(taskData.getTskGuid());
			taskDetail1.setTskdState(completeState);
			taskDetail1.setTskdTitle(fileTitle);
			taskDetail1.setTskdRemark(remark);
			taskDetail1.setTskdIstate(assignMode);
			taskDetails.add(taskDetail1);
		}
		if (save) {
			// The local save gets both lists; no progress dialog is shown on this path.
			SaveDataTask task1 = new SaveDataTask(this, this, "信息保存中...");
			task1.execute(tasks, taskDetails);
		} else {
			Map<String, Object> params = new HashMap<>();
			params.put("task", task);
			params.put("taskDetail", taskDetail);
			// taskDetail1 is put even when it is null, i.e. when no follow-up applies.
			params.put("taskDetail1", taskDetail1);
			params.put("files", selectedFiles);
			// Entries are keyed by file name. addFiles rejects duplicate names, so no entry
			// overwrites another.
			Map<String, File> fileMap = new HashMap<>();
			if (selectedFiles != null) {
				for (int j = 0; j < selectedFiles.size(); j++) {
					QTaskFile taskFile = selectedFiles.get(j);
					String name = taskFile.getTfFileName();
					String path = taskFile.getTfPath();
					File file = new File(path);
					fileMap.put(name, file);
				}
			}
			Map<String, String> newParams = new HashMap<>();
			// The whole map becomes one JSON string, sent as the single form field "paramters"
			// (spelled as in the key).
			String paramJson = ApiRequest.buildRequestBody(params, true, this);
			newParams.put("paramters", paramJson);
			// This dialog is stored in a field, separate from the one uploadWithFiles creates.
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("信息提交中");
			progressDialog.show();
			if (selectedFiles != null && selectedFiles.size() > 0) {
				uploadWithFiles(newParams, fileMap);
			} else {
				uploadWithoutFiles(paramJson);
			}
		}
	}

	@Override
	public void onItemClick(int position) {
		// The viewer gets the whole list, the tapped position and edit permission. Positions
		// deleted there come back under request code 10101.
		Intent i = new Intent(this, ViewImageActivity.class);
		i.putExtra("imgPaths", (Serializable) selectedFiles);
		i.putExtra("position", position);
		i.putExtra("canEdit", true); // 允许编辑
		startActivityForResult(i, 10101);
	}

	/**
	 * Not cancellable, so the dialog closes only through the "back" button's
	 * QfilePushCloseListener.
	 */
	public void showSuccessDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("信息已提交成功！");
		builder.setPositiveButton("返回", new QfilePushCloseListener(this));
		builder.setCancelable(false);
		builder.create().show();
	}

	@Override
	protected String getTitleText() {
		return "记录详细";
	}

	/**
	 * Builds a query-string URL with action "getemp", the logged-in user's guid and the department
	 * guid; QfilePushEmpCallback handles the reply.
	 */
	final void loadEmployees(String depid) {
		Map<String, Object> params = new HashMap<>();
		params.put("action","getemp");
		String guid = PreferenceStore.getUserString("userGuid");
		params.put("empguid", guid);
		params.put("depguid", depid);
		String url = ResultRequest.buildUrl("http://203.0.113.10:6806/jiekou/do.ashx", params, true);
		QfilePushEmpCallback callback = new QfilePushEmpCallback(this, this);
		addRequest(new ResultRequest(this, url, callback));
	}

	// 加载部门
	final void loadDepartments() {
		// Like loadEmployees but with action "getdep". ptyguid joins the project guid and detail
		// guid with a comma, e.g. "P1,D1", so taskData must be set.
		String url = "http://203.0.113.10:6806/jiekou/do.ashx";
		Map<String, Object> params = new HashMap<>();
		params.put("action","getdep");
		String guid = PreferenceStore.getUserString("userGuid");
		params.put("empguid", guid);
		params.put("ptyguid", taskData.getTskProjectGuid()+","+taskData.getTskdGuid());
		String realUrl = ResultRequest.buildUrl(url, params, true);
		EmpLoadCallback callback = new EmpLoadCallback(this, this);
		addRequest(new ResultRequest(this, realUrl, callback));
	}

	/**
	 * The argument is JSON text containing "tskdGuid". If parsing fails, the delete still runs
	 * with the empty default. The local record is removed before the success dialog is shown.
	 */
	final void onTaskSaved(String taskDetailId) {
		String tskdGuid = "";
		try {
			JSONObject object = new JSONObject(taskDetailId);
			tskdGuid = object.getString("tskdGuid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TaskDetailDao detailDao = new TaskDetailDao(this);
		detailDao.deleteByGuid(tskdGuid);
		showSuccessDialog();
	}
}
