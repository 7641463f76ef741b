/*
 * Runs the "start inspection" screen, where the user builds one inspection task by picking an
 * area, project, building, floor, department, event and position, attaching photos and then saving
 * it. Each pick opens a list dialog fed from a local DAO query, and each query is keyed by the
 * guid chosen one level up: projects come from areaGuid, buildings from projectGuid, floors from
 * buildingGuid, and events from the department name plus areaGuid. submitTask turns the selections
 * into one QTask and one or two QTaskDetail records. It then either hands them to SaveDataTask2
 * for local storage or serialises them with the photo files and uploads them. The chosen list
 * indices are written to PreferenceStore in onDestroy and read back by restoreSelections during
 * initViews, which reloads each list in hierarchy order so the stored indices can be applied.
 * onCreate must run initViews before loadFloorsRemote, because views, the shared dialog builder
 * and the static photo list are created there.
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.bean.QTask;
import com.evnerel.filepackage.bean.QTaskDetail;
import com.evnerel.filepackage.bean.QTaskFile;
import com.evnerel.filepackage.dao.ProEventDao;
import com.evnerel.filepackage.dao.ProEventTypeDao;
import com.evnerel.filepackage.dao.ProPositionDao;
import com.evnerel.filepackage.dao.PropertyDao;
import com.evnerel.filepackage.dao.TaskDao;
import com.evnerel.filepackage.dao.TaskDetailDao;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.net.FileUploader;
import com.evnerel.filepackage.net.ResultRequest;
import com.evnerel.filepackage.data.EmpData;
import com.evnerel.filepackage.data.QProEvent;
import com.evnerel.filepackage.data.QProPositon;
import com.evnerel.filepackage.data.TlProperty;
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
import java.util.UUID;

/**
 * 开始巡查
 */
public class StartCruiseActivity extends BaseActivity implements View.OnClickListener, OnImageGridListener {
	/***相关变量角标***/
    TlProperty projectProperty;
    /**
     * Set from the area text only at submit time; it becomes the first part of the task title.
     */
    private String areaName = "";
    String[] empNames;
    String[] deptNames;
    /**
     * eventGuid is filled when an event is restored and gates the position button. detailGuid
     * identifies the first detail record and is the parent guid of the optional second detail.
     */
    String eventGuid, detailGuid;
    /**
     * Generated in initViews and again in refreshGuids; the task and every detail built from it
     * carry this guid.
     */
    private String taskGuid;
    /**
     * Only the exact value "正常" counts as normal in submitTask. Any other value marks the task and
     * details abnormal and allows a second, assigned detail.
     */
    String taskState = "正常";//任务状态
    String depName;
    TlProperty floorProperty;
    TlProperty buildingProperty;
    /**
     * Written as the parent guid of the first detail, while the second detail's parent is
     * detailGuid.
     */
    private String emptyGuid = "00000000-0000-0000-0000-000000000000";
    /**
     * Each index is -1 when nothing is chosen. A chosen index points into the list most recently
     * loaded for that level, and it is persisted in onDestroy and reapplied by restoreSelections.
     */
    int areaIndex = -1;//巡查任务所属区域角标
    int projectIndex = -1;//所属项目角标
    int floorIndex = -1;//所属楼层角标
    int depIndex = -1;//责任部门角标
    int buildingIndex = -1;//所属楼栋角标
    int eventIndex = -1;//事项角标
    int positionIndex = -1;//地点角标
    /**
     * When false, onBackPressed passes attachedFiles to TaskFileStorage.uploadQTaskFiles before
     * finishing.
     */
    Boolean keepFiles = false;
    /**
     * Static, so the values outlive one activity instance. initViews resets only areaGuid, so
     * projectGuid and buildingGuid keep earlier values until a restore or a new pick overwrites
     * them.
     */
    static String areaGuid = "", buildingGuid = "", remarkText = "", projectGuid = "";
    int taskTypeNormal = 1;
    int taskTypeRepair = 2;

    /**
     * 数据
     ***/
    private AlertDialog.Builder dialogBuilder;
    /**
     * The lists below are replaced by the matching load method each time their dialog is opened or
     * a selection is restored.
     */
    List<TlProperty> areaList;//巡查区域数据
    List<TlProperty> projectList;//巡查项目数据
    List<TlProperty> buildingList;//巡查楼栋数据
    List<TlProperty> floorList;//巡查楼层数据
    List<String> depList;//巡查责任部门数据
    List<QProEvent> eventList;//巡查标准事项数据
    List<EmpData> employees;
    List<EmpData> empList;
    /**
     * Keys run 0..n-1 in query order, so a dialog row index can be used directly as a key.
     */
    SparseArray<QProPositon> positionMap;//巡查标准地点数据
    /**
     * When set and the task state is abnormal, submitTask creates a second detail assigned to this
     * employee.
     */
    EmpData selectedEmp;//报修任务领用人
    /**
     * Static and recreated in initViews; the same list object is given to ImageGridAdapter, so
     * changes appear in the grid after notifyDataSetChanged.
     */
    static List<QTaskFile> attachedFiles;//相关任务照片文件

    /**
     * 控件
     ***/
    private RecyclerView imageRecycler;
    private RadioGroup problemGroup;//任务结果RadioGroup
    private Button submitButton;//提交按钮
    ImageGridAdapter imageAdapter;
    EditText remarkEdit;//任务备注
    TextView areaView;//巡查区域选择view
    TextView projectView;//巡查项目选择view
    TextView buildingView;//巡查楼栋选择view
    TextView floorView;//巡查楼层选择view
    TextView eventView;//巡查事项选择view
    TextView placeView;//巡查地点选择view
    TextView depView;//巡查责任部门选择view
    TextView directionsView;//标准指引view
    LinearLayout zhipaiLayout;
    LinearLayout directionsLayout;
    TextView empView;//领用人员选择view
    TextView depNameView;//下发部门选择view
    CheckBox repairCheck;//添加报修任务check
    LinearLayout repairLayout;//添加报修任务layout
    /**
     * Set in onCreate and cleared in onDestroy only when it still refers to the instance being
     * destroyed.
     */
    private static Context activityContext;
    /**
     * Started in initViews and stopped with quit() in onDestroy.
     */
    private HandlerThread downThread;
    PhotoPicker photoPicker;//拍照
    ProgressDialog progressDialog;
    /**
     * Paths of the latest pick or capture, passed to loadImages.
     */
    private ArrayList<String> imagePaths;//图片路径list
    /**
     * Built with a reference to this activity.
     */
    Handler uiHandler = new StartCruiseHandler(this);

    /**
     * 巡查地点list
     */
    private void showPositionDialog(SparseArray<QProPositon> posArray) {
        // All pickers share one dialogBuilder, so each show call first replaces its title and
        // items. The listener passed in decides which selection the clicked row updates.
        String[] pptyNames = positionNames(posArray);
        dialogBuilder.setTitle(R.string.hint_choose_problem);
        dialogBuilder.setItems(pptyNames, new PositionPickListener(this));
        dialogBuilder.show();
    }

    private void showEventDialog(List<QProEvent> eventList) {
        String[] eventNames = eventNames(eventList);
        dialogBuilder.setTitle(R.string.hint_choose_problem);
        dialogBuilder.setItems(eventNames, new EventPickListener(this));
        dialogBuilder.show();
    }

    /**
     * Shows a non-cancelable progress dialog and passes it to StartCruiseRequestListener with the
     * activity, then sends the form fields and files through FileUploader.
     */
    void uploadForm(Map<String, String> params, Map<String, File> fileList) {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("信息提交中...");
        dialog.setCancelable(false);
        dialog.show();
        String url = "http://203.0.113.10:7999/tyInf/uploadFile.shtml";
        StartCruiseRequestListener callback = new StartCruiseRequestListener(this, dialog);
        FileUploader.upload(url, params, fileList, callback);
    }

    /**
     * 提交巡查任务
     *
     * @param saveOnly 是否仅仅提交到本地，如果不是则提交到服务器
     */
    private void submitTask(boolean saveOnly) {
        //事项
        String eventStr = eventView.getText().toString();
        //地点
        String placeStr = placeView.getText().toString();
        //区域
        String areaStr = areaView.getText().toString();
        //项目
        String projectStr = projectView.getText().toString();
        //部门
        String depStr = depView.getText().toString();
        // Kept in the static field because the remark goes into the title and into both detail
        // records.
        remarkText = remarkEdit.getText().toString();
        // The checks run in this order and only the first failure is reported. Building, floor and
        // position are optional, and at least one attached photo is required.
        if (StringUtil.isEmpty(areaStr)) {
            showToast("请先选择区域！");
        } else if (StringUtil.isEmpty(projectStr)) {
            showToast("请先选择项目！");
        } else if (StringUtil.isEmpty(depStr)) {
            showToast("请先选择部门！");
        } else if (StringUtil.isEmpty(eventStr)) {
            showToast("请选择事项！");
        } else if (attachedFiles == null || attachedFiles.size() <= 0) {
            showToast("请选择附件！");
        } else {
            // The lookups below index the lists with the current selection indices, so those lists
            // must already be loaded for the chosen entries.
            projectProperty = projectList.get(projectIndex);
            depName = depList.get(depIndex);
            areaName = areaStr;
            TlProperty firstProperty = areaList.get(areaIndex);
            TlProperty subProperty = projectList.get(projectIndex);
            QProPositon position = null;
            // SparseArray.get returns null for a missing key, so with positionIndex at -1 the
            // position stays null and every position field is skipped.
            if (positionMap != null && positionMap.size() > 0) {
                position = positionMap.get(positionIndex);
            }
            TaskDao dao = new TaskDao(this);
            // Local saves take the next free id; for example, if the largest stored task id is 41,
            // the local task gets 42.
            int maxTaskId = dao.queryMaxTaskId();
            QTask task = new QTask();
            int tskAutoId = maxTaskId + 1;
            QProEvent event = eventList.get(eventIndex);
            // The title concatenates area, project, optional building and floor, department,
            // event, optional position, remark and the event code. For example, area "A", project
            // "P", department "D", event "E" with code "7" and an empty remark give "APDE(对应标准7)".
            StringBuffer sb = new StringBuffer(areaName + subProperty.getPtyName());
            task.setTskAddTime(DeviceUtil.currentDateTime());
            // Only local saves use the computed id; server submissions always send the fixed id 1.
            if (saveOnly) {
                task.setTskAutoId(tskAutoId);
            } else {
                task.setTskAutoId(1);
            }
            task.setTskCode("");
            // Starts at -1 and is raised to 1 only in the normal-state branch below.
            task.setTskComplete(-1);
            task.setTskCompleteTime(DeviceUtil.currentDateTime());
            task.setTskDepCnName(depName);
            task.setTskEmpGuid(PreferenceStore.getUserString("userGuid"));
            task.setTskGuid(taskGuid);
            // The department, property and property-type guids are all taken from the selected
            // area property.
            task.setTskDepGuid(firstProperty.getPtyGuid());
            task.setTskPeGuid(event.getPeGuid());
            task.setTskPeName(event.getPeName());
            task.setTskPtyGuid(firstProperty.getPtyGuid());
            task.setTskPtyType(firstProperty.getPtyName());
            task.setTskPtyTypeGuid(firstProperty.getPtyGuid());
            task.setTskProjectGuid(subProperty.getPtyGuid());
            task.setTskProjectName(subProperty.getPtyName());
            task.setTskEmpCnName(PreferenceStore.getUserString("userCnName"));
            if (buildingProperty != null) {
                task.setTskBuildingGuid(buildingProperty.getPtyGuid());
                task.setTskBuildingName(buildingProperty.getPtyName());
                sb.append(buildingProperty.getPtyName());
            }
            task.setTskType("手动");
            task.setTskRelationType(1);
            if (floorProperty != null) {
                task.setTskFloorName(floorProperty.getPtyName());
                task.setTskFloorGuid(floorProperty.getPtyGuid());
                sb.append(floorProperty.getPtyName());
            }
            sb.append(depName);
            sb.append(event.getPeName());
            if (position != null) {
                sb.append(position.getPpName());
            }
            sb.append(remarkText);
            if (event != null) {
                sb.append("(对应标准" + event.getPeCode() + ")");
            }
            task.setTskTitle(sb.toString());
            task.setTskState(taskState);
            TaskDetailDao detailDao = new TaskDetailDao(this);
            // Local detail ids follow the largest stored id. With a maximum of 9, the first detail
            // gets 10 and an optional second detail gets 11; server submissions use 100 and 101.
            int maxDetailId = detailDao.getMaxAutoId();
            int tskdAutoId = maxDetailId + 1;
            QTaskDetail taskDetail = new QTaskDetail();
            taskDetail.setTskdAddTime(DeviceUtil.currentDateTime());
            if (saveOnly) {
                taskDetail.setTskdAutoId(tskdAutoId);
            } else {
                taskDetail.setTskdAutoId(100);
            }
            taskDetail.setTskdCode("");
            taskDetail.setTskdComplete(0);
            taskDetail.setTskdCompleteTime(DeviceUtil.currentDateTime());
            taskDetail.setTskdEmpCnName(PreferenceStore.getUserString("userCnName"));
            taskDetail.setTskdEmpGuid(PreferenceStore.getUserString("userGuid"));
            taskDetail.setTskdGuid(detailGuid);
            taskDetail.setTskdParentGuid(emptyGuid);
            if (position != null) {
                taskDetail.setTskdPpGuid(position.getPpGuid());
                taskDetail.setTskdPpName(position.getPpName());
            }
            taskDetail.setTskdTskGuid(taskGuid);
            taskDetail.setTskdState(taskState);
            taskDetail.setTskdRemark(remarkText);
            //任务是否异常
            if ("正常".equals(taskState)) {
                taskDetail.setTskdIstate(0);
                //任务是否完成
                task.setTskIstate(0);
                task.setTskComplete(1);
            } else {
                taskDetail.setTskdIstate(-1);
                //任务是否完成
                task.setTskIstate(-1);
            }
            final QTaskDetail taskDetail1;
            // The second detail is built only for an abnormal state with a chosen employee. It has
            // its own random guid, is owned by selectedEmp, has completion 2 and points to the
            // first detail through detailGuid.
            if (!"正常".equals(taskState)&& selectedEmp != null) {
                taskDetail1 = new QTaskDetail();
                UUID uuid = UUID.randomUUID();
                taskDetail1.setTskdAddTime(DeviceUtil.currentDateTime());
                if (saveOnly) {
                    taskDetail1.setTskdAutoId(tskdAutoId + 1);
                } else {
                    taskDetail1.setTskdAutoId(101);
                }
                taskDetail1.setTskdCode("");
                taskDetail1.setTskdComplete(2);
                taskDetail1.setTskdCompleteTime(DeviceUtil.currentDateTime());
                taskDetail1.setTskdEmpCnName(selectedEmp.getName());
                taskDetail1.setTskdEmpGuid(selectedEmp.getGuid());
                taskDetail1.setTskdGuid(uuid.toString());
                taskDetail1.setTskdParentGuid(detailGuid);
                if (position != null) {
                    taskDetail1.setTskdPpGuid(position.getPpGuid());
                    taskDetail1.setTskdPpName(position.getPpName());
                }
                taskDetail1.setTskdTskGuid(taskGuid);
                taskDetail1.setTskdState(taskState);
                taskDetail1.setTskdRemark(remarkText);
                taskDetail1.setTskdIstate(-1);
            } else {
                taskDetail1 = null;
            }
            // Local save: the task and its one or two details go to SaveDataTask2 as two lists,
            // with the progress message to show.
            if (saveOnly) {
                //保存到本地
                List<QTask> taskList = new ArrayList<>();
                List<QTaskDetail> taskDetailList = new ArrayList<>();
                taskList.add(task);
                taskDetailList.add(taskDetail);
                if (taskDetail1 != null) {
                    taskDetailList.add(taskDetail1);
                }
                new SaveDataTask2(StartCruiseActivity.this, StartCruiseActivity.this, "信息保存中...").execute(taskList, taskDetailList);
            } else {
                //保存到服务器
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("task", task);
                paramsMap.put("taskDetail", taskDetail);
                paramsMap.put("taskDetail1", taskDetail1);
                paramsMap.put("files", attachedFiles);
                // Files are keyed by their file name, so two attachments with the same name leave
                // only the last one in the map.
                Map<String, File> filesMap = new HashMap<>();
                if (attachedFiles != null) {
                    for (int i = 0; i < attachedFiles.size(); i++) {
                        QTaskFile file = attachedFiles.get(i);
                        String fileName = file.getTfFileName();
                        String filePath = file.getTfPath();
                        filesMap.put(fileName, new File(filePath));
                    }
                }
                Map<String, String> map = new HashMap<>();
                // The whole request body travels as the single form field "paramters".
                map.put("paramters", ApiRequest.buildRequestBody(paramsMap, true, StartCruiseActivity.this));
                // On Wi-Fi the upload starts at once. On another network a confirmation appears,
                // where the button labelled 确认 is the negative button carrying MapConfirmListener
                // with both maps, and 取消 just closes the dialog. With no connection, only a toast
                // is shown.
                if (DeviceUtil.isNetworkConnected(StartCruiseActivity.this)) {
                    if (DeviceUtil.isWifiConnected(StartCruiseActivity.this)) {
                        uploadForm(map, filesMap);
                    } else {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                        dialog.setMessage("你当前不在WIFI网络下，确认要提交吗？");
                        dialog.setNegativeButton("确认", new MapConfirmListener(this, map, filesMap));
                        dialog.setPositiveButton("取消", null);
                        dialog.setCancelable(false);
                        dialog.create().show();
                    }
                } else {
                    showToast("当前网络没有连接，请先连接网络");
                }
            }
        }
    }

    /**
     * 任务地点string[]
     */
    private String[] positionNames(SparseArray<QProPositon> posArray) {
        // Reads keys 0..size-1 with get(i), which matches the contiguous keys written by
        // loadPositions.
        int size = posArray.size();
        String[] pptyNames = new String[size];
        for (int i = 0; i < size; i++) {
            QProPositon position = posArray.get(i);
            pptyNames[i] = position.getPpName();
        }
        return pptyNames;
    }

    /**
     * 事项list
     */
    private String[] eventNames(List<QProEvent> eventList) {
        int size = eventList.size();
        String[] pptyNames = new String[size];
        for (int i = 0; i < size; i++) {
            QProEvent position = eventList.get(i);
            pptyNames[i] = position.getPeName();
        }
        return pptyNames;
    }

    /**
     * 通过路径加载图片
     *
     * @param imagePaths 图片路径list
     */
    private void loadImages(List<String> imagePaths) {
        // The progress dialog is shown before the check. A null or empty list dismisses it at
        // once; otherwise ImageImportRunnable2 gets the activity and the paths on a new thread.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在加载图片...");
        progressDialog.show();
        if (imagePaths != null && imagePaths.size() > 0) {
            new Thread(new ImageImportRunnable2(this, imagePaths)).start();
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * 巡查区域list
     */
    private void showAreaDialog(List<TlProperty> proList) {
        // Area picks go to CruisePropertyClickListener.
        final String[] names = areaNames(proList);
        dialogBuilder.setTitle(R.string.hint_choose_problem);
        dialogBuilder.setItems(names, new CruisePropertyClickListener(this));
        dialogBuilder.show();
    }

    /**
     * 巡查区域string []
     */
    private String[] areaNames(List<TlProperty> proList) {
        // Builds the dialog rows from property names in list order, so row i matches areaList
        // index i.
        int size = proList.size();
        String[] pptyNames = new String[size];
        for (int i = 0; i < size; i++) {
            TlProperty property = proList.get(i);
            pptyNames[i] = property.getPtyName();
        }
        return pptyNames;
    }

    /**
     * 加载任务事项数据 list
     */
    private void loadEvents(String typeName) {
        // The department name is passed as the type key, and the query is narrowed by the static
        // areaGuid.
        ProEventDao dao = new ProEventDao(this);
        eventList = dao.queryEventsByTypeGuid(typeName, areaGuid);
    }

    /**
     * 巡查项目list
     */
    private void showProjectDialog(List<TlProperty> proList) {
        // Project picks go to CruiseProjectClickListener.
        final String[] names = projectNames(proList);
        dialogBuilder.setTitle(R.string.hint_choose_problem);
        dialogBuilder.setItems(names, new CruiseProjectClickListener(this));
        dialogBuilder.show();
    }

    /**
     * 加载任务标准地点数据 list
     */
    private SparseArray<QProPositon> loadPositions(String peguid) {
        // positionMap is replaced only when the query returns rows. For a null or empty result the
        // current positionMap, possibly null, is returned unchanged.
        ProPositionDao dao = new ProPositionDao(this);
        List<QProPositon> positionList = dao.queryByEventGuid(peguid);
        if (positionList != null && positionList.size() > 0) {
            positionMap = new SparseArray<>();
            for (int i = 0; i < positionList.size(); i++) {
                QProPositon Position = positionList.get(i);
                positionMap.put(i, Position);
            }
        }
        return positionMap;
    }

    /**
     * 巡查项目string[]
     */
    private String[] projectNames(List<TlProperty> proList) {
        // Same name extraction as areaNames, applied to the project list.
        int size = proList.size();
        String[] pptyNames = new String[size];
        for (int i = 0; i < size; i++) {
            TlProperty property = proList.get(i);
            pptyNames[i] = property.getPtyName();
        }
        return pptyNames;
    }

    /**
     * 加载部门的领用人
     *
     * @param depGuid 需要加载领用人对应的部门guid
     */
    void loadEmployees(String depGuid) {
        // Asks the remote service (action getemp) for the employees of depGuid on behalf of the
        // logged-in user. EmpNameListCallback receives the result, and the request is queued
        // through BaseActivity.addRequest.
        Map<String, String> params = new HashMap<>();
        params.put("action", "getemp");
        params.put("empguid", PreferenceStore.getUserString("userGuid"));
        params.put("depguid", depGuid);
        String url = ResultRequest.buildUrl("http://203.0.113.10:6806/jiekou/do.ashx", params, true);
        EmpNameListCallback callback = new EmpNameListCallback(this, StartCruiseActivity.this);
        ResultRequest request = new ResultRequest(this, url, callback);
        addRequest(request);
    }

    /**
     * 巡查楼栋list
     */
    private void showBuildingDialog(List<TlProperty> proList) {
        // Buildings and floors share the same name builder but use different click listeners.
        final String[] names = propertyNames(proList);
        dialogBuilder.setTitle(R.string.hint_choose_problem);
        dialogBuilder.setItems(names, new CruiseSubProjectClickListener(this));
        dialogBuilder.show();
    }

    /**
     * 巡查楼层list
     */
    private void showFloorDialog(List<TlProperty> proList) {
        // Floor picks go to CruiseItemClickListener.
        final String[] names = propertyNames(proList);
        dialogBuilder.setTitle(R.string.hint_choose_problem);
        dialogBuilder.setItems(names, new CruiseItemClickListener(this));
        dialogBuilder.show();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // The toolbar "保存" button reaches onClick as toolbar_text_btn and triggers a local-only
        // save.
        setToolbarButton("保存", this);
        // A fresh list per screen; the adapter created below holds this same instance.
        attachedFiles = new ArrayList<>();
        areaView = (TextView) findViewById(R.id.btn_area);
        projectView = (TextView) findViewById(R.id.btn_project);
        depView = (TextView) findViewById(R.id.btn_verfi_dep);
        buildingView = (TextView) findViewById(R.id.btn_building);
        floorView = (TextView) findViewById(R.id.btn_floor);
        eventView = (TextView) findViewById(R.id.btn_event);
        placeView = (TextView) findViewById(R.id.btn_place);
        imageRecycler = (RecyclerView) findViewById(R.id.image_grid_list);
        problemGroup = (RadioGroup) findViewById(R.id.rg_problem);
        submitButton = (Button) findViewById(R.id.submit_btn);
        directionsView = (TextView) findViewById(R.id.directions);
        zhipaiLayout = (LinearLayout) findViewById(R.id.zhipai_layout);
        directionsLayout = (LinearLayout) findViewById(R.id.directions_layout);
        empView = (TextView) findViewById(R.id.btn_emp);
        depNameView = (TextView) findViewById(R.id.btn_dep);
        repairLayout = (LinearLayout) findViewById(R.id.add_repair_layout);
        repairCheck = (CheckBox) findViewById(R.id.is_add_repair);
        remarkEdit = (EditText) findViewById(R.id.et_remark);
        dialogBuilder = new AlertDialog.Builder(this);
        photoPicker = new PhotoPicker(this);

        //图片
        imageAdapter = new ImageGridAdapter(this, attachedFiles);
        imageAdapter.setListener(this);
        // Shows the photo grid in four columns.
        imageRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        imageRecycler.setAdapter(imageAdapter);

        //初始化相关数据
        depName = "";
        areaName = "";
        areaGuid = "";
        depIndex = -1;
        areaIndex = -1;
        projectIndex = -1;
        buildingIndex = -1;
        //事件绑定
        eventView.setOnClickListener(this);
        placeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        areaView.setOnClickListener(this);
        projectView.setOnClickListener(this);
        depView.setOnClickListener(this);
        buildingView.setOnClickListener(this);
        floorView.setOnClickListener(this);
        directionsView.setOnClickListener(this);
        empView.setOnClickListener(this);
        depNameView.setOnClickListener(this);
        repairCheck.setOnCheckedChangeListener(new NoopCheckedListener(this));
        // Each screen starts with new task and detail guids, so a new submission does not reuse
        // earlier identifiers.
        taskGuid = UUID.randomUUID().toString();
        detailGuid = UUID.randomUUID().toString();
        final String roleGuid = PreferenceStore.getUserString("userRepairRole");
        // The radio listener receives the user's stored repair role guid.
        problemGroup.setOnCheckedChangeListener(new RadioCheckListener(this, roleGuid));
        downThread = new HandlerThread("handler_thread");
        downThread.start();
        // Runs last because it writes into the views and uses the DAOs set up above.
        restoreSelections();
    }

    /**
     * 楼栋、楼层string[]
     */
    private String[] propertyNames(List<TlProperty> proList) {
        // Row i of the returned array is element i of the building or floor list.
        int size = proList.size();
        String[] pptyNames = new String[size];
        for (int i = 0; i < size; i++) {
            TlProperty property = proList.get(i);
            pptyNames[i] = property.getPtyName();
        }
        return pptyNames;
    }

    /**
     * Creates new guids for the next task, then posts StartCruiseResetRunnable through
     * runOnUiThread, so it can be called from a background thread.
     */
    final void refreshGuids() {
        taskGuid = UUID.randomUUID().toString();
        detailGuid = UUID.randomUUID().toString();
        runOnUiThread(new StartCruiseResetRunnable(this));
    }

    /**
     * 巡查责任部门list
     */
    private void showDepDialog(List<String> proList) {
        // Department picks go to CruiseStringClickListener.
        final String[] names = stringNames(proList);
        dialogBuilder.setTitle(R.string.hint_choose_problem);
        dialogBuilder.setItems(names, new CruiseStringClickListener(this));
        dialogBuilder.show();
    }

    /**
     * 加载巡查区域数据，从数据库中获取
     */
    private void loadAreas() {
        // Areas are the properties stored under the type string "type".
        String ptyType = "type";
        PropertyDao proDao = new PropertyDao(this);
        areaList = proDao.getPropertiesByType(ptyType);
    }

    /**
     * Copies the department names into an array for the dialog.
     */
    private String[] stringNames(List<String> proList) {
        int size = proList.size();
        String[] pptyNames = new String[size];
        for (int i = 0; i < size; i++) {
            String property = proList.get(i);
            pptyNames[i] = property;
        }
        return pptyNames;
    }

    /**
     * 加载巡查项目数据，从数据库中获取
     */
    private void loadProjects() {
        // Projects are the children of the selected area.
        projectList = null;
        PropertyDao proDao = new PropertyDao(this);
        projectList = proDao.getChildren(areaGuid);
    }

    /**
     * 加载巡查楼栋数据
     */
    private void loadBuildings() {
        // Buildings are the children of the selected project.
        buildingList = null;
        PropertyDao proDao = new PropertyDao(this);
        buildingList = proDao.getChildren(projectGuid);
    }

    /**
     * 加载巡查楼层数据
     */
    private void loadFloors() {
        // Floors are the children of the selected building.
        floorList = null;
        PropertyDao proDao = new PropertyDao(this);
        floorList = proDao.getChildren(buildingGuid);
    }

    /**
     * 加载任务部门数据list
     */
    private void loadDeps() {
        // Department names are event type names for the current area, and the chosen name later
        // drives loadEvents.
        ProEventTypeDao dao = new ProEventTypeDao(this);
        depList = dao.queryTypeNames(areaGuid);
    }

    /**
     * 远程加载楼层数据
     */
    private void loadFloorsRemote() {
        // Requests floors from the server only when the local store holds at most one. For
        // example, a count of 0 or 1 triggers the request, and 2 skips it.
        PropertyDao dao = new PropertyDao(this);
        long count = dao.countFloors();
        if (count <= 1) {
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("数据加载中，请稍等...");
            dialog.setCancelable(false);
            dialog.show();
            String url = "http://203.0.113.10:7999/tyInf/getFloor.shtml";
            // The body carries no parameters beyond what buildRequestBody adds;
            // SaveProgressCallback receives the non-cancelable dialog.
            String paramString = ApiRequest.buildRequestBody(null, true, this);
            SaveProgressCallback callback = new SaveProgressCallback(this, this, dialog);
            ApiRequest request = new ApiRequest(url, paramString, callback);
            addRequest(request);
        }
    }

    /**
     * 恢复各个组件的状态
     */
    private void restoreSelections() {
        // Any exception, such as a stored index beyond a list that has since shrunk, ends the
        // restore and is only printed. Selections applied before it stay in place, so a bad
        // project index leaves the area shown and everything after it unset.
        try {
            areaIndex = PreferenceStore.getHistoryInt("mCheckAreaChecked");
            projectIndex = PreferenceStore.getHistoryInt("mCheckProjectChecked");
            buildingIndex = PreferenceStore.getHistoryInt("mCheckBuildingChecked");
            floorIndex = PreferenceStore.getHistoryInt("mCheckFloorChecked");
            depIndex = PreferenceStore.getHistoryInt("mCheckDepChecked");
            eventIndex = PreferenceStore.getHistoryInt("mCheckEventChecked");
            positionIndex = PreferenceStore.getHistoryInt("mCheckPositonChecked");
            // Every level below is restored only when an area index exists, because the child
            // queries need areaGuid.
            if (areaIndex > -1) {
                loadAreas();
                TlProperty area = areaList.get(areaIndex);
                areaView.setText(area.getPtyName());
                areaGuid = area.getPtyGuid();
                if (projectIndex > -1) {
                    loadProjects();
                    TlProperty project = projectList.get(projectIndex);
                    projectView.setText(project.getPtyName());
                    projectGuid = project.getPtyGuid();
                    // Once the project guid is known, the department and employee lists are
                    // requested from the server.
                    loadDeptEmps();
                }
                if (buildingIndex > -1) {
                    loadBuildings();
                    buildingProperty = buildingList.get(buildingIndex);
                    buildingGuid = buildingProperty.getPtyGuid();
                    buildingView.setText(buildingProperty.getPtyName());
                }
                // Floors are queried with buildingGuid. When no building was stored, that is
                // whatever the static field already held.
                if (floorIndex > -1) {
                    loadFloors();
                    floorProperty = floorList.get(floorIndex);
                    floorView.setText(floorProperty.getPtyName());
                }
                if (depIndex > -1) {
                    loadDeps();
                    depName = depList.get(depIndex);
                    depView.setText(depName);
                }
                if (eventIndex > -1) {
                    // When no department was stored, depName is the empty string set in initViews.
                    loadEvents(depName);
                    QProEvent event = eventList.get(eventIndex);
                    eventView.setText(event.getPeName());
                    eventGuid = event.getPeGuid();
                    directionsLayout.setVisibility(View.VISIBLE);
                    String picCountStr = event.getPeMinUpCount();
                    String startCycle = event.getPeDoCycle();
                    String repairCycle = event.getPeRepairCycleHour();
                    String code = event.getPeCode();
                    // Builds two lines: the event code with a details marker, then its work cycle,
                    // minimum photo count and repair cycle.
                    String eventCodeText = "编号：" + code + ",详细>>" + "\n"
                            + "工作周期:" + startCycle + ",图片数:" + picCountStr + ",整改周期:" + repairCycle;
                    directionsView.setText(eventCodeText);
                }
                if (positionIndex > -1) {
                    // Positions are queried with the eventGuid restored just above.
                    loadPositions(eventGuid);
                    QProPositon Position = positionMap.get(positionIndex);
                    placeView.setText(Position.getPpName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载部门和关联人员
     */
    final void loadDeptEmps() {
        // Requests (action getdep) the departments and related staff for the selected project.
        // EmpListCallback handles the response.
        String url = "http://203.0.113.10:6806/jiekou/do.ashx";
        Map<String, String> params = new HashMap<>();
        params.put("action", "getdep");
        params.put("empguid", PreferenceStore.getUserString("userGuid"));
        params.put("ptyguid", projectGuid);
        String permitUrl = ResultRequest.buildUrl(url, params, true);
        EmpListCallback callback = new EmpListCallback(this, StartCruiseActivity.this);
        ResultRequest request = new ResultRequest(this, permitUrl, callback);
        addRequest(request);
    }

    /**
     * 开启维修任务界面
     */
    final void openRepairTask() {
        // Does nothing unless the repair checkbox is checked. It forwards the area, project and
        // building indices, the remark and the photo list (an ArrayList, hence Serializable) to
        // RepairTaskAddActivity.
        if (repairCheck.isChecked()) {
            Intent intent = new Intent(this, RepairTaskAddActivity.class);
            intent.putExtra("mCheckAreaChecked", areaIndex);
            intent.putExtra("mCheckProjectChecked", projectIndex);
            intent.putExtra("mCheckBuildingChecked", buildingIndex);
            intent.putExtra("remark", remarkEdit.getText().toString());
            intent.putExtra("imgPaths", (Serializable) attachedFiles);
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_cruise;
    }

    @Override
    protected String getTitleText() {
        return "开始巡查";
    }

    @Override
    public void onAddClick() {
        // Called when the grid's add tile is tapped; it opens the photo picker's choice dialog.
        photoPicker.showPickDialog();
    }

    public void showSuccessDialog() {
        // Non-cancelable, so the only way out is the button that runs StartCruiseResetListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("信息已提交成功！");
        builder.setNegativeButton(getString(R.string.sure), new StartCruiseResetListener(this));
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Reads the chosen paths from the "outputList" extra and imports them.
                case 66:
                    imagePaths = (ArrayList<String>) data.getSerializableExtra("outputList");
                    loadImages(imagePaths);
                    break;
                // Uses the file the photo picker prepared, has the media scanner index it, and
                // imports it as a one-item list.
                case 10010:
                    String path;
                    path = photoPicker.photoFile.getPath();
                    //通知媒体库扫描新照片
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                    imagePaths = new ArrayList<>();
                    imagePaths.add(path);
                    loadImages(imagePaths);
                    break;
                // Matches the request code used in onItemClick. Each int is unboxed before remove,
                // so items are removed by position, with the grid refreshed after each removal.
                case 10101:
                    //删除照片
                    ArrayList<Integer> indexes = data.getIntegerArrayListExtra("deleteList");
                    if (indexes != null && indexes.size() > 0) {
                        for (int i = 0; i < indexes.size(); i++) {
                            int index = indexes.get(i);
                            attachedFiles.remove(index);
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass handles the back press first; the photo list is then processed while
        // keepFiles is false, and finish is called.
        super.onBackPressed();
        if (!keepFiles) {
            TaskFileStorage.uploadQTaskFiles(attachedFiles);
        }
        this.finish();
    }

    /**
     * Routes every click registered in initViews, plus the toolbar button, by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:// 提交信息
                submitTask(false);
                break;
            case R.id.toolbar_text_btn:// 保存信息，只保存在本地
                // true means save locally only; the submit button passes false to upload.
                submitTask(true);// true表示保存本地，false提交数据
                break;
            case R.id.btn_area://任务区域
                this.loadAreas();
                if (areaList != null && areaList.size() > 0) {
                    this.showAreaDialog(areaList);// 选择区域
                }
                break;
            case R.id.btn_project:// 任务项目
                // Each level of the hierarchy needs the guid of the level above; without it, only
                // a toast is shown.
                if (StringUtil.isEmpty(areaGuid)) {
                    showToast("请先选择区域！");
                    return;
                } else {
                    this.loadProjects();
                    if (projectList != null && projectList.size() > 0) {
                        this.showProjectDialog(projectList);
                    } else {
                        showToast("没有找到相应的项目！");
                    }
                }
                break;
            case R.id.btn_building:// 任务楼栋
                if (StringUtil.isEmpty(projectGuid)) {
                    showToast("请先选择项目！");
                    return;
                } else {
                    this.loadBuildings();
                    if (buildingList != null && buildingList.size() > 0) {
                        this.showBuildingDialog(buildingList);
                    } else {
                        showToast("没有找到相应的楼栋！");
                    }
                }
                break;
            case R.id.btn_floor:// 任务楼层
                // Floors need a chosen building guid.
                if (StringUtil.isEmpty(buildingGuid)) {
                    showToast("请先选择项目！");
                    return;
                } else {
                    this.loadFloors();
                    if (floorList != null && floorList.size() > 0) {
                        this.showFloorDialog(floorList);
                    } else {
                        showToast("没有找到相应的楼层！");
                    }
                }
                break;
            case R.id.btn_verfi_dep:// 巡查责任部门
                this.loadDeps();
                if (depList != null && depList.size() > 0) {
                    this.showDepDialog(depList);
                } else {
                    showToast("没有找到相应的部门！");
                }
                break;
            case R.id.btn_event:// 选择任务事项
                // Events are looked up by department name, so a department must be chosen first.
                String typeName = depName;
                if (typeName == null || "".equals(typeName)) {
                    showToast("请先选择部门！");
                    break;
                }
                this.loadEvents(typeName);
                if (eventList != null && eventList.size() > 0) {
                    this.showEventDialog(eventList);
                } else {
                    showToast("未查询到事项！");
                }
                break;
            case R.id.btn_place:// 巡查地点
                if (StringUtil.isEmpty(eventGuid)) {
                    showToast("请先选择事项！");
                    return;
                }
                // Only non-empty results open the dialog; see loadPositions for what is returned
                // on an empty query.
                SparseArray<QProPositon> positions = this.loadPositions(eventGuid);
                if (positions != null && positions.size() > 0) {
                    this.showPositionDialog(positions);
                } else {
                    showToast("未查询到地点！");
                    return;
                }
                break;
            case R.id.btn_dep:// 下发部门
                // Shows whatever deptNames and empNames hold at the moment of the click.
                dialogBuilder.setItems(deptNames, new EmpPickListener(this));
                dialogBuilder.show();
                break;
            case R.id.btn_emp:// 领用人
                dialogBuilder.setItems(empNames, new EmpSubPickListener(this));
                dialogBuilder.show();
                break;
            case R.id.directions:// 标准详情
                // Opens the standard page for the selected event's peGuid in WebViewActivity, with
                // request code 0.
                if (eventList != null) {
                    QProEvent event = eventList.get(eventIndex);
                    if (event != null) {
                        Intent intent = new Intent(this, WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        String url = "http://203.0.113.10:6806/xuncha/Standard3.aspx?from=app&peguid=" + event.getPeGuid();
                        bundle.putString("url", url);
                        bundle.putString("title", "标准图");
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 0);
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(int id) {
        // Opens the viewer in edit mode on the tapped photo; deletions come back under request
        // code 10101.
        Intent intent = new Intent(this, ViewImageActivity.class);
        intent.putExtra("imgPaths", (Serializable) attachedFiles);
        intent.putExtra("position", id);
        intent.putExtra("canEdit", true);
        startActivityForResult(intent, 10101);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must come before loadFloorsRemote, and the static context is recorded after
        // both.
        super.onCreate(savedInstanceState);
        this.initViews();
        this.loadFloorsRemote();
        activityContext = this;
    }

    @Override
    protected void onDestroy() {
        // Stops the handler thread and releases the static context, then saves the seven selection
        // indices under the keys that restoreSelections reads.
        super.onDestroy();
        if (downThread != null) {
            downThread.quit();
        }
        if (activityContext == this) {
            activityContext = null;
        }
        PreferenceStore.putHistoryInt("mCheckAreaChecked", areaIndex);
        PreferenceStore.putHistoryInt("mCheckProjectChecked", projectIndex);
        PreferenceStore.putHistoryInt("mCheckBuildingChecked", buildingIndex);
        PreferenceStore.putHistoryInt("mCheckFloorChecked", floorIndex);
        PreferenceStore.putHistoryInt("mCheckDepChecked", depIndex);
        PreferenceStore.putHistoryInt("mCheckEventChecked", eventIndex);
        PreferenceStore.putHistoryInt("mCheckPositonChecked", positionIndex);
    }
}
