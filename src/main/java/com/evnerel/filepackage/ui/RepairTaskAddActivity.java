/*
 * Builds and submits a new repair work order. The user picks area, project and building through
 * chained dialogs backed by PropertyDao lists, chooses a repair kind, a source and a category, and
 * fills in address, phone and description. Images are shown in a four-column grid over the shared
 * fileList. Submitting validates the fields in a fixed order, checks connectivity and asks for
 * confirmation when not on Wi-Fi. It then builds one JSON body with ApiRequest.buildRequestBody
 * and either uploads it with the images through FileUploader or posts it alone through addRequest.
 * Selections are held both as list indices, which can arrive as intent extras, and as GUIDs;
 * restoreSelections rebuilds the GUIDs from fresh DAO lists.
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;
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
import com.evnerel.filepackage.dao.MaintainCateDao;
import com.evnerel.filepackage.dao.PropertyDao;
import com.evnerel.filepackage.data.RMaintainCate;
import com.evnerel.filepackage.data.RTaskFile;
import com.evnerel.filepackage.data.TlProperty;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.net.FileUploader;
import com.evnerel.filepackage.ui.adapter.ImageGridAdapter;
import com.evnerel.filepackage.ui.adapter.OnImageGridListener;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.DeviceUtil;
import com.evnerel.filepackage.util.PhotoPicker;
import com.evnerel.filepackage.util.PreferenceStore;
import com.evnerel.filepackage.util.StringUtil;
import com.evnerel.filepackage.util.TaskFileStorage;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepairTaskAddActivity extends BaseActivity implements View.OnClickListener,OnImageGridListener {
	/**
	 * Attached images. The grid adapter is built over this same list, so any add or remove here
	 * needs a notify call on imageAdapter to keep the grid in step.
	 */
	List<QTaskFile> fileList = new ArrayList<>();
	String areaGuid = "", projectGuid = "";
	int internalRepairType = 1, customerRepairType = 2;
	/**
	 * -1 means nothing is chosen. Each index points into whatever list loadAreas, loadProjects or
	 * loadBuildings returns at that moment, not at a stable id, so a project index only makes
	 * sense against the children of the current areaGuid.
	 */
	private int areaChecked = -1, projectChecked = -1, buildingChecked = -1;
	TextView areaView, projectView, buildingView, repairTypeView, sourceView, categoryView;
	private EditText addrInput, phoneInput, descInput;
	private RecyclerView imageGrid;
	private Button submitButton;

	ImageGridAdapter imageAdapter;
	/**
	 * One builder is shared by the area, project, building, source and category pickers. Each
	 * caller sets new items just before show, so the items from the latest setItems are the ones
	 * displayed.
	 */
	private Builder dialogBuilder;

	/**
	 * Labels offered by the source and category pickers; the chosen label's text, not its index,
	 * is what submitRepair sends.
	 */
	String[] sourceOptions = { "内部报修", "客户报修" }, categoryOptions = { "公共区域", "业户维修" };

	/**
	 * 0 means no repair kind has been picked, and validateAndSubmit refuses to submit while it is
	 * 0. showRepairTypeDialog replaces it with the chosen category's auto id.
	 */
	int caseType = 0;

	PhotoPicker cameraHelper;
	ProgressDialog progressDialog;
	String groupGuid = "";
	private ArrayList<QTaskFile> selectedImages = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts from the stored user project with single quotes stripped, so even if the user
		// never opens the project picker, submitRepair and loadBuildings still have a project
		// GUID.
		projectGuid = PreferenceStore.getUserString("userPtyGuid").replaceAll("'", "");
		areaChecked = getIntent().getIntExtra("mCheckAreaChecked", -1);
		projectChecked = getIntent().getIntExtra("mCheckProjectChecked", -1);
		buildingChecked = getIntent().getIntExtra("mCheckBuildingChecked", -1);
		// The caller may pass images already taken; each gets the current groupGuid before it
		// joins fileList. A null extra is skipped.
		selectedImages = (ArrayList<QTaskFile>) getIntent().getSerializableExtra("imgPaths");
		if(selectedImages!=null && !selectedImages.isEmpty()){
			for(int i=0;i<selectedImages.size();i++){
				selectedImages.get(i).setTfGroupGuid(groupGuid);
			}
			this.fileList.addAll(selectedImages);
		}
		String remark = getIntent().getStringExtra("remark");
		// initViews must run before the remark is written and before restoreSelections, because
		// both use views that it looks up.
		initViews();
		if(!TextUtils.isEmpty(remark)){
			descInput.setText(remark);
		}

		// Restoring only when an area index was passed keeps the preference-based projectGuid in
		// place when no area was chosen.
		if(areaChecked>-1){
			restoreSelections();
		}
	}

	private void initViews() {
		areaView = (TextView) findViewById(R.id.btn_area);
		projectView = (TextView) findViewById(R.id.btn_project);
		buildingView = (TextView) findViewById(R.id.btn_building);
		repairTypeView = (TextView) findViewById(R.id.repair_type);
		sourceView = (TextView) findViewById(R.id.repair_source);
		categoryView = (TextView) findViewById(R.id.repair_category);
		addrInput = (EditText) findViewById(R.id.repair_addr);
		phoneInput = (EditText) findViewById(R.id.repair_phone);
		descInput = (EditText) findViewById(R.id.repair_desc);
		imageGrid = (RecyclerView) findViewById(R.id.image_grid_list);
		submitButton = (Button) findViewById(R.id.submit_btn);

		// The adapter receives fileList itself, and taps on the grid come back through onItemClick
		// and onAddClick.
		imageAdapter = new ImageGridAdapter(this, fileList);
		imageAdapter.setListener(this);
		imageGrid.setLayoutManager(new GridLayoutManager(this, 4));
		imageGrid.setAdapter(imageAdapter);

		areaView.setOnClickListener(this);
		projectView.setOnClickListener(this);
		buildingView.setOnClickListener(this);
		repairTypeView.setOnClickListener(this);
		sourceView.setOnClickListener(this);
		categoryView.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		dialogBuilder = new Builder(this);
		cameraHelper = new PhotoPicker(this);

		// The phone field is prefilled with the stored user mobile; the user may still edit it
		// before submitting.
		String phoneNum = PreferenceStore.getUserString("userMobile");
		phoneInput.setText(phoneNum);
	}

	private void validateAndSubmit() {
		// validate
		if (caseType == 0) {
			showToast("请选择维修种类！");
		} else {
			String addr = addrInput.getText().toString();
			if (TextUtils.isEmpty(addr)) {
				showToast("请填写维修地址！");
			} else {
				String phone = phoneInput.getText().toString();
				if (TextUtils.isEmpty(phone)) {
					showToast("请填写联系人电话号码！");
				} else {
					String desc = descInput.getText().toString();
					if (TextUtils.isEmpty(desc)) {
						showToast("请填写维修内容！");
					} else {
						if (DeviceUtil.isNetworkConnected(this)) {
							// On Wi-Fi the order is submitted at once; on any other connection a
							// non-cancelable dialog asks first. There, the positive button only
							// dismisses, and the negative button is the one that calls
							// submitRepair.
							if (DeviceUtil.isWifiConnected(this)) {
								submitRepair(addr, phone, desc);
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
									public void onClick(DialogInterface dialogInterface, int i) {
										submitRepair(addr, phone, desc);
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
			}

		}
	}

	final void submitRepair(String addr, String phone, String desc) {
		// The project and its parent are looked up by projectGuid. Either may be null; in that
		// case the matching ids are simply left out of the request map.
		PropertyDao propertyDao = new PropertyDao(this);
		TlProperty project = propertyDao.getPropertyByGuid(projectGuid);
		TlProperty parent = propertyDao.getParent(projectGuid);

		// Each attachment is copied into an RTaskFile for the JSON body; tfType becomes a string
		// by concatenation with "".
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

		// The source, category and floor values come from the views' current text, so if a picker
		// was never used, the view's initial text is what gets sent.
		Map<String, Object> params = new HashMap<>();
		params.put("caseType", caseType);
		params.put("source", sourceView.getText().toString());
		params.put("category", categoryView.getText().toString());
		if (parent != null) {
			params.put("parentPty", parent.getPtyGuid());
			params.put("ptyAutoId", parent.getPtyAutoId());
		}
		if (project != null) {
			params.put("projectAutoId", project.getPtyAutoId());
		}
		params.put("project", projectGuid);
		params.put("floor", buildingView.getText().toString());
		params.put("addr", addr);
		params.put("device", "");
		params.put("dep", "");
		params.put("repairUser", PreferenceStore.getUserString("userCnName"));
		params.put("repairPhone", phone);
		params.put("desc", desc);
		params.put("files", files);
		params.put("user","");

		Map<String, String> bodyMap = new HashMap<>();
		// The JSON is built once and serves both paths: wrapped under the "paramters" key for the
		// multipart upload, or posted as-is when there are no images.
		String jsonParams = ApiRequest.buildRequestBody(params, true, this);
		bodyMap.put("paramters", jsonParams);

		// The non-cancelable progress dialog is kept in a field so code outside this method can
		// reach it after the request finishes.
		this.progressDialog = new ProgressDialog(this);
		this.progressDialog.setMessage("信息提交中...");
		this.progressDialog.setCancelable(false);
		this.progressDialog.show();

		// fileMap is keyed by file name, so two attachments with the same tfFileName leave a
		// single entry, and the later path wins.
		if (files.size() > 0) {
			Map<String, File> fileMap = new HashMap<>();
			for (int i = 0; i < files.size(); i++) {
				RTaskFile file = files.get(i);
				String name = file.getTfFileName();
				String path = file.getTfPath();
				fileMap.put(name, new File(path));
			}

			// With images, only the upload runs; postRepairTask is used only when no files are
			// attached.
			uploadFiles(bodyMap, fileMap);
		} else {
			postRepairTask(jsonParams);
		}
	}

	/**
	 * A non-cancelable progress dialog is shown, then ImageImportRunnable runs on a new thread
	 * with this activity and the path list.
	 */
	private void loadImages(List<String> pathList) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("正在加载图片...");
		progressDialog.show();
		new Thread(new ImageImportRunnable(this, pathList)).start();
	}

	/**
	 * The dialog is non-cancelable, so back cannot close it; only the button dismisses it and
	 * finishes the activity.
	 */
	void showSuccessDialog() {
		Builder builder = new Builder(this);
		builder.setMessage("提交成功！");
		builder.setNegativeButton("完成", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	Handler handler = new AddHandler(this);

	/**
	 * AddTaskCallback receives this activity in both of its arguments, and the request is queued
	 * through BaseActivity.addRequest.
	 */
	private void postRepairTask(String jsonParams) {
		AddTaskCallback callback = new AddTaskCallback(this, this);
		ApiRequest request = new ApiRequest("http://203.0.113.10:7999/tyInf/repairTaskAdd.shtml", jsonParams, callback);

		addRequest(request);
	}

	private void uploadFiles(Map<String, String> params, Map<String, File> fileList) {
		FileUploader.upload("http://203.0.113.10:7999/tyInf/repairTaskFileAdd.shtml", params, fileList, new TaskSubmitCallback(this));
	}

	/**
	 * Only enabled root maintenance categories are listed. A pick stores that category's auto id
	 * in caseType, which is what lets validation pass. A null or empty list shows a toast and
	 * leaves caseType unchanged.
	 */
	private void showRepairTypeDialog() {
		MaintainCateDao mcDao = new MaintainCateDao(this);
		List<RMaintainCate> mcList = mcDao.getRootEnabled();
		if (mcList != null && mcList.size() > 0) {
			String[] cats = new String[mcList.size()];
			for (int i = 0; i < mcList.size(); i++) {
				cats[i] = mcList.get(i).getMcCateName();
			}
			Builder builder = new Builder(this);
			builder.setItems(cats, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					caseType = mcList.get(i).getMcAutoId();
					repairTypeView.setText(mcList.get(i).getMcCateName());
					dialogInterface.dismiss();
				}
			});
			builder.show();
		} else {
			showToast("没有找到维修种类！");
		}
	}

	/**
	 * Picking an area clears the project and building choices (indices set to -1, projectGuid
	 * emptied, labels reset), because those indices refer to the children of the previous area.
	 */
	private void showAreaDialog() {
		List<TlProperty> areas = loadAreas();
		String[] areaNames = extractPtyNames(areas);
		dialogBuilder.setItems(areaNames, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				TlProperty area = areas.get(i);
				areaGuid = area.getPtyGuid();
				areaView.setText(area.getPtyName());
				areaChecked = i;
				projectChecked = -1;
				projectGuid = "";
				projectView.setText("楼盘/项目");
				buildingChecked = -1;
				buildingView.setText("楼栋/楼层");
				dialogInterface.dismiss();
			}
		});
		dialogBuilder.show();
	}

	/**
	 * The click handler reloads the projects and indexes the fresh list with i. This relies on the
	 * children of areaGuid being the same list, in the same order, as when the dialog opened.
	 */
	private void showProjectDialog() {
		List<TlProperty> projects = loadProjects();
		if (projects.size() == 0) {
			showToast("没有找到相应的项目！");
		} else {
			final String[] projectNames = extractPtyNamesForProject(projects);
			dialogBuilder.setItems(projectNames, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					projectGuid = "";
					TlProperty project = loadProjects().get(i);
					projectChecked = i;
					projectView.setText(project.getPtyName());
					projectGuid = project.getPtyGuid();
					dialogInterface.dismiss();
				}
			});
			dialogBuilder.show();
		}
	}

	/**
	 * Only the index and label are kept for a building; no GUID is stored, and submitRepair sends
	 * buildingView's text as "floor".
	 */
	private void showBuildingDialog() {
		final List<TlProperty> buildings = loadBuildings();
		if (buildings.size() == 0) {
			showToast("没有找到相应的楼栋！");
		} else {
			final String[] buildingNames = extractPtyNamesForBuilding(buildings);
			dialogBuilder.setItems(buildingNames, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					TlProperty building = loadBuildings().get(i);
					buildingChecked = i;
					buildingView.setText(building.getPtyName());
					dialogInterface.dismiss();
				}
			});
			dialogBuilder.show();
		}
	}

	/**
	 * Names are copied in list order, so dialog position i maps back to list.get(i) in the click
	 * handlers.
	 */
	private String[] extractPtyNames(List<TlProperty> list) {
		int size = list.size();
		String[] names = new String[size];
		for (int i = 0; i < size; i++) {
			names[i] = list.get(i).getPtyName();
		}
		return names;
	}

	private String[] extractPtyNamesForProject(List<TlProperty> list) {
		int size = list.size();
		String[] names = new String[size];
		for (int i = 0; i < size; i++) {
			names[i] = list.get(i).getPtyName();
		}
		return names;
	}

	private String[] extractPtyNamesForBuilding(List<TlProperty> list) {
		int size = list.size();
		String[] names = new String[size];
		for (int i = 0; i < size; i++) {
			names[i] = list.get(i).getPtyName();
		}
		return names;
	}

	/**
	 * The order matters: the area comes first because loadProjects reads areaGuid, then the
	 * project because loadBuildings reads projectGuid. If projectChecked is -1 but buildingChecked
	 * is set, buildings are resolved against the preference-based projectGuid.
	 */
	private void restoreSelections() {
		if (areaChecked > -1) {
			List<TlProperty> areas = loadAreas();
			TlProperty area = areas.get(areaChecked);
			areaView.setText(area.getPtyName());
			areaGuid = area.getPtyGuid();
			if (projectChecked > -1) {
				List<TlProperty> projects = loadProjects();
				TlProperty project = projects.get(projectChecked);
				projectView.setText(project.getPtyName());
				projectGuid = project.getPtyGuid();
			}
			if (buildingChecked > -1) {
				List<TlProperty> buildings = loadBuildings();
				TlProperty building = buildings.get(buildingChecked);
				buildingView.setText(building.getPtyName());
			}
		}
	}

	private List<TlProperty> loadAreas() {
		PropertyDao dao = new PropertyDao(this);
		// The literal "type" is passed to the DAO as the property type for the top-level list.
		return dao.getPropertiesByType("type");
	}

	private List<TlProperty> loadProjects() {
		PropertyDao dao = new PropertyDao(this);
		return dao.getChildren(areaGuid);
	}

	private List<TlProperty> loadBuildings() {
		PropertyDao dao = new PropertyDao(this);
		// The project GUID is upper-cased before the child lookup, whereas loadProjects passes
		// areaGuid unchanged.
		return dao.getChildren(projectGuid.toUpperCase());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_repair_task_add;
	}



	@Override
	public void onItemClick(int position) {
		// The whole fileList and the tapped position go to ViewImageActivity with editing enabled;
		// its deletions come back under request code 10101.
		Intent intent = new Intent(RepairTaskAddActivity.this, ViewImageActivity.class);
		intent.putExtra("imgPaths", (Serializable) fileList);
		intent.putExtra("position", position);
		intent.putExtra("canEdit", true);
		startActivityForResult(intent, 10101);
	}

	@Override
	protected String getTitleText() {
		return "工单添加";
	}

	@Override
	public void onAddClick() {
		// Camera and gallery results come back through onActivityResult, as codes 10010 and 66
		// there.
		cameraHelper.showPickDialog();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code other than RESULT_OK is ignored for every request.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 10010:
					// The captured photo's path is broadcast for media scanning so the file shows
					// up in the gallery, then it is loaded as a one-item list.
					String path = cameraHelper.photoFile.getPath();
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));

					ArrayList<String> pathList = new ArrayList<>();
					pathList.add(path);
					loadImages(pathList);
					break;
				case 66:
					// The gallery result arrives as a serialized String list under "outputList".
					ArrayList<String> imagePaths = (ArrayList<String>) data.getSerializableExtra("outputList");

					loadImages(imagePaths);

					break;
				case 10101:
					ArrayList<Integer> deleteList = data.getIntegerArrayListExtra("deleteList");
					if (deleteList != null && deleteList.size() > 0) {
						for (int i = 0; i < deleteList.size(); i++) {
							int idx = deleteList.get(i);
							// idx is an int, so List.remove(int) removes by position, not by
							// value. Each index applies to the list as already shrunk by earlier
							// removals in this loop.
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
		// After the default back handling, the current attachments are handed to
		// TaskFileStorage.uploadQTaskFiles before finish.
		TaskFileStorage.uploadQTaskFiles(fileList);
		finish();
	}

	@Override
	public void onClick(View view) {
		// The project picker requires an area GUID, and the building picker requires a project
		// GUID; otherwise a toast asks for the earlier choice. The source pick is handled by
		// AddTypePickListener.
		switch (view.getId()) {
			case R.id.submit_btn:
				validateAndSubmit();
				break;
			case R.id.repair_type:
				showRepairTypeDialog();
				break;
			case R.id.repair_source:
				dialogBuilder.setItems(sourceOptions, new AddTypePickListener(this));
				dialogBuilder.show();
				break;
			case R.id.repair_category:
				dialogBuilder.setItems(categoryOptions, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						categoryView.setText(categoryOptions[i]);
						dialogInterface.dismiss();
					}
				});
				dialogBuilder.show();
				break;
			case R.id.btn_area:
				showAreaDialog();
				break;
			case R.id.btn_project:
				if (StringUtil.isEmpty(areaGuid)) {
					showToast("请先选择区域！");
				} else {
					showProjectDialog();
				}
				break;
			case R.id.btn_building:
				if (StringUtil.isEmpty(projectGuid)) {
					showToast("请先选择项目！");
				} else {
					showBuildingDialog();
				}
				break;
		}
	}
}
