/*
 * Records the completion of a repair task. The task comes in through the intent, and the screen
 * collects costs, repair duration, notes, a timeout flag, photos and a list of workers with
 * percentage shares. submit turns these into one RTaskOther and one RTaskRepairUser per worker,
 * then either hands them to a background SubmitTask for a local save or calls uploadRepair.
 * uploadRepair sends a multipart upload when photos exist and a plain request otherwise. Photos
 * enter selectedFiles through compressImages, which shows the shared loadingDialog and imports
 * them on a worker thread.
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.evnerel.filepackage.bean.QTaskFile;
import com.evnerel.filepackage.bean.RTaskOther;
import com.evnerel.filepackage.bean.RTaskRepairUser;
import com.evnerel.filepackage.bean.RepairUserBean;
import com.evnerel.filepackage.bean.UploadRepairBean;
import com.evnerel.filepackage.dao.MaintainCateDao;
import com.evnerel.filepackage.dao.TaskOtherDao;
import com.evnerel.filepackage.data.RMaintainCate;
import com.evnerel.filepackage.data.RTask;
import com.evnerel.filepackage.data.RTaskFile;
import com.evnerel.filepackage.ui.adapter.ImageGridAdapter;
import com.evnerel.filepackage.ui.adapter.OnImageGridListener;
import com.evnerel.filepackage.ui.adapter.RepairUserAdapter;
import com.evnerel.filepackage.ui.adapter.RepairUserDeleteListener;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.DensityUtil;
import com.evnerel.filepackage.util.DeviceUtil;
import com.evnerel.filepackage.util.PhotoPicker;
import com.evnerel.filepackage.util.PreferenceStore;
import com.evnerel.filepackage.util.StringUtil;
import com.evnerel.filepackage.util.TaskFileStorage;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.net.FileUploader;

import java.io.File;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RepairTaskFinishActivity extends BaseActivity implements View.OnClickListener, RepairUserDeleteListener, OnImageGridListener {

    private TextView mcNameView;
    private TextView codeView;
    private TextView descView;
    private TextView repairCountView;
    private LinearLayout repairTimeLayout;
    private TextView repairTimeView;

    private EditText labourCostsInput;
    private EditText materialCostsInput;
    private EditText repairDurationInput;

    private TextView empChooseView;
    private RecyclerView empListView;
    private RepairUserAdapter repairUserAdapter;

    private CheckBox timeoutCheck;
    private EditText recordDetailInput;
    private RecyclerView imageGridView;

    private Button submitButton;

    PhotoPicker cameraHelper;
    //图片网格adapter
    ImageGridAdapter imageGridAdapter;

    //tasks
    RTask rTask;
    /**
     * Photos attached to this completion. The list is given to imageGridAdapter and copied into
     * RTaskFile entries by uploadRepair, and a timed-out task needs at least one entry before
     * submit goes on.
     */
    List<QTaskFile> selectedFiles = new ArrayList<>();

    /**
     * Filled by submit in save-only mode from TaskOtherDao, so their task codes can be checked for
     * an earlier save of the same task.
     */
    private List<UploadRepairBean> savedRepairs = new ArrayList<>();

    /**
     * Taken from the intent and stamped on the RTaskOther and on every RTaskRepairUser built in
     * submit.
     */
    String tskdGuid = "";

    /**
     * When false, onBackPressed hands selectedFiles to TaskFileStorage.uploadQTaskFiles. submit's
     * parameter of the same name shadows this field, so calling submit does not change it.
     */
    boolean saveOnly = false;
    //是否超时，-1：已超时，上传时必须填写图片；1：未超时
    int timeoutFlag = 1;
    int initialAutoId = 1;
    int defaultFileType = 2;
    //提示框
    static ProgressDialog loadingDialog;

    Handler uiHandler = new FinishHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_task_finish;
    }

    /**
     * onCreate calls this once after super.onCreate. The rTask extra must be present, because the
     * header text is read from it straight away.
     */
    private void initViews() {
        //获取参数
        rTask = (RTask)getIntent().getSerializableExtra("rTask");
        tskdGuid = getIntent().getStringExtra("tskdGuid");

        setToolbarButton("保存", new FinishSubmitClickListener(this));

        mcNameView = (TextView)findViewById(R.id.mc_name);
        codeView = (TextView)findViewById(R.id.code);
        descView = (TextView)findViewById(R.id.desc);
        repairCountView = (TextView)findViewById(R.id.repair_count);
        repairTimeLayout = (LinearLayout)findViewById(R.id.repair_time_layout);
        repairTimeView = (TextView)findViewById(R.id.repair_time);

        labourCostsInput = (EditText)findViewById(R.id.labour_costs);
        materialCostsInput = (EditText)findViewById(R.id.material_costs);
        repairDurationInput = (EditText)findViewById(R.id.repair_duration);

        empChooseView = (TextView)findViewById(R.id.emp_choose_tv);
        empListView = (RecyclerView)findViewById(R.id.emp_list);

        timeoutCheck = (CheckBox)findViewById(R.id.timeout_check);
        recordDetailInput = (EditText)findViewById(R.id.record_detail);
        imageGridView = (RecyclerView)findViewById(R.id.image_grid_list);

        submitButton = (Button)findViewById(R.id.submit_btn);

        //注册点击事件
        empChooseView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        //注册超时单选按钮事件
        timeoutCheck.setOnCheckedChangeListener(new CheckedChangeListener(this));

        mcNameView.setText(rTask.getTskMcName());
        codeView.setText(rTask.getTskCode());
        descView.setText(rTask.getTskDesc());
        repairCountView.setText(rTask.getTskCount()+"");

        // The per-item time row is shown only when a second category guid is set and
        // MaintainCateDao finds that category. With an empty guid the layout keeps its XML
        // visibility.
        String tskMcGuid2 = rTask.getTskMcGuid2();
        if (!TextUtils.isEmpty(tskMcGuid2)){
            RMaintainCate maintainCate = new  MaintainCateDao(this).getByGuid(tskMcGuid2);
            if (maintainCate!=null){
                repairTimeLayout.setVisibility(View.VISIBLE);
                // The category's finish-hour value is labelled as minutes per item.
                repairTimeView.setText(maintainCate.getMcFinishHour()+"分钟/件");
            }else{
                repairTimeLayout.setVisibility(View.GONE);
            }
        }

        repairUserAdapter = new RepairUserAdapter(this);
        repairUserAdapter.setDeleteListener(this);

        //注册视图
        DividerDecoration divider = new DividerDecoration(getResources().getColor(R.color.line_color), DensityUtil.dp2px(this, 0.5f));
        divider.setDrawLastItem(true);
        empListView.addItemDecoration(divider);
        empListView.setLayoutManager(new LinearLayoutManager(this));
        empListView.setAdapter(repairUserAdapter);

        //默认主修人为自己
        RepairUserBean defUser = new RepairUserBean();
        defUser.setEmpGuid(PreferenceStore.getUserString("userGuid"));
        defUser.setEmpName(PreferenceStore.getUserString("userCnName"));
        defUser.setEmpType("主修人");
        // Starting at 100 keeps the shares totalling 100 while changes go through onActivityResult
        // and onItemDelete, which subtract from and add back to this entry.
        defUser.setEmpRate("100");
        // Index 0 is the main repairer, and both onActivityResult and onItemDelete take getItem(0)
        // as that entry.
        repairUserAdapter.add(defUser);

        //图片网格
        imageGridAdapter = new ImageGridAdapter(this, selectedFiles);
        imageGridAdapter.setListener(this);

        imageGridView.setLayoutManager(new GridLayoutManager(this, 4));
        imageGridView.setAdapter(imageGridAdapter);

        //拍照对象
        cameraHelper = new PhotoPicker(this);
    }


    @Override
    protected String getTitleText() {
        return "工单操作";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.emp_choose_tv:
                Intent chooseIntent = new Intent(this, RepairUserActivity.class);
                chooseIntent.putExtra("ptyGuid", rTask.getTskProjectGuid());
                chooseIntent.putExtra("type", 0);
                // Code 100 is handled in onActivityResult, which adds the chosen worker as an
                // assistant only when the result carries type 0.
                startActivityForResult(chooseIntent, 100);
                break;
            case R.id.submit_btn:
                // The on-screen button uploads (saveOnly false) rather than saving locally.
                submit(false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case 10010://拍照
                    // Code 10010 is the camera result, and the photo path is read from
                    // cameraHelper because the result intent does not carry it.
                    String path = cameraHelper.photoFile.getPath();

                    // A media scan broadcast makes the new photo visible to other gallery apps.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.parse("file://" + path));
                    sendBroadcast(intent);

                    ArrayList<String> fileList = new ArrayList<String>();
                    fileList.add(path);

                    // A one-element list goes through the same import path as multi-image picks.
                    compressImages(fileList);

                    break;
                case 10101: //查看图片后删除的图片
                    ArrayList<Integer> deleteList = data.getIntegerArrayListExtra("deleteList");
                    if (deleteList!=null&&deleteList.size()>0){
                        for (int i=0; i<deleteList.size(); i++){
                            // pos is unboxed to int, so List.remove(int) removes by index, not by
                            // value.
                            int pos = deleteList.get(i);
                            selectedFiles.remove(pos);
                            imageGridAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 100:
                    // The type defaults to 1, so a result without a type extra adds nobody.
                    int type = data.getIntExtra("type", 1);
                    if (type==0){
                        String empGuid = data.getStringExtra("empGuid");
                        String empName = data.getStringExtra("empName");
                        String empRate = data.getStringExtra("empRate");

                        //检测是否重复选择
                        String errMsg = "";
                        // The main repairer is part of this scan, so choosing the logged-in user
                        // again is also rejected.
                        for (int i=0; i<repairUserAdapter.getCount(); i++){
                            RepairUserBean temp = repairUserAdapter.getItem(i);
                            if (empGuid.equals(temp.getEmpGuid())){
                                errMsg = temp.getEmpName()+"，已重复选择！";
                                break;
                            }
                        }

                        if (!TextUtils.isEmpty(errMsg)){
                            showToast(errMsg);
                            return;
                        }

                        //如果主修人为空，则报错
                        if (repairUserAdapter.getCount()==0){
                            showToast("异常，主修人为空！");
                            return;
                        }

                        //判断输入的占比是否超出范围
                        RepairUserBean mainUser = repairUserAdapter.getItem(0);
                        // The new share is taken from the main repairer. With the main at 100 and
                        // a new rate of 30, leftRate is 70; a rate of 100 or more gives zero or
                        // less and is refused, so the main keeps at least 1. parseInt throws on a
                        // non-numeric rate.
                        int leftRate = Integer.parseInt(mainUser.getEmpRate())-Integer.parseInt(empRate);

                        if (leftRate<=0){
                            showToast("输入的比较超出范围！");
                            return;
                        }

                        //修改主修人占比
                        mainUser.setEmpRate(leftRate+"");
                        repairUserAdapter.notifyDataSetChanged();

                        RepairUserBean newUser = new RepairUserBean();
                        newUser.setEmpGuid(empGuid);
                        newUser.setEmpName(empName);
                        newUser.setEmpType("协助人");
                        newUser.setEmpRate(empRate);
                        repairUserAdapter.add(newUser);
                    }

                    break;
                case 66:
                    // Code 66 returns a list of image paths under outputList, imported the same
                    // way as a camera shot.
                    ArrayList<String> outputList = (ArrayList<String>)data.getSerializableExtra("outputList");
                    compressImages(outputList);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The selected photos go to TaskFileStorage.uploadQTaskFiles as the screen closes, unless
        // the saveOnly field is set.
        if (!saveOnly) {
            TaskFileStorage.uploadQTaskFiles(selectedFiles);
        }

        finish();
    }

    @Override
    public void onItemDelete(int position) {
        RepairUserBean selectedUser = repairUserAdapter.getItem(position);
        if (selectedUser!=null){
            // Protection is keyed on the type label, not the position. The entry typed as main
            // repairer cannot be deleted wherever it sits.
            if ("主修人".equals(selectedUser.getEmpType())){
                showToast("主修人不能删除");
            }else{
                //将该员工的占比转给主修人
                RepairUserBean mainUser = repairUserAdapter.getItem(0);

                // The removed assistant's share goes back to the main entry, so 70 + 30 restores
                // 100.
                int leftRate = Integer.parseInt(mainUser.getEmpRate())+Integer.parseInt(selectedUser.getEmpRate());

                if (leftRate<=0){
                    showToast("输入占比超出范围！");
                    return;
                }

                //修改主修人占比
                mainUser.setEmpRate(leftRate+"");
                repairUserAdapter.notifyDataSetChanged();

                //删除员工
                repairUserAdapter.remove(selectedUser);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }

    @Override
    protected void onDestroy() {
        // loadingDialog is static and shared with the loading and upload steps, so it is dismissed
        // and nulled before this instance is destroyed.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    void submit(boolean saveOnly){
        //检查参数
        if (timeoutFlag==-1&&selectedFiles.size()==0){
            showToast("超时单，请上传图片！");
            return;
        }

        String labourCost = labourCostsInput.getText().toString().trim();
        String materialCost = materialCostsInput.getText().toString().trim();
        String duration = repairDurationInput.getText().toString().trim();
        String recordDetail = recordDetailInput.getText().toString().trim();

        // Both costs are optional but must pass StringUtil.isValidAmount when given. Duration is
        // required but not format-checked here.
        if (!TextUtils.isEmpty(labourCost)&&!StringUtil.isValidAmount(labourCost)){
            showToast("请输入正确的金额");
            return;
        }

        if (!TextUtils.isEmpty(materialCost)&&!StringUtil.isValidAmount(materialCost)){
            showToast("请输入正确的金额");
            return;
        }

        if (TextUtils.isEmpty(duration)){
            showToast("请填写维修时长");
            return;
        }

        UUID uuid = UUID.randomUUID();
        DateFormat dateFormat =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        //构造一个RTaskOther对象
        RTaskOther taskOther = new RTaskOther();
        // The add time is formatted as yyyy-MM-dd HH:mm:ss, the same format used for each worker
        // record below.
        taskOther.setTskoAddTime(dateFormat.format(new Date()));
        taskOther.setTskoAutoId(1);
        taskOther.setTskoComplete(-1);
        taskOther.setTskoDesc(recordDetail);
        taskOther.setTskoGuid(uuid.toString());
        taskOther.setTskoLabourFee(labourCost);
        taskOther.setTskoMaterialFee(materialCost);
        taskOther.setTskoState(1);
        taskOther.setTskoTskdGuid(tskdGuid);
        taskOther.setTskoIsTimeout(timeoutFlag);
        taskOther.setTskoTskGuid(rTask.getTskGuid());
        taskOther.setTskoWorkTime(duration);

        List<RTaskRepairUser> taskRepairUsers = new ArrayList<>();
        String remark = "";
        // Each worker gets a fresh guid, truAuto equal to its list position starting at 0, and its
        // rate parsed to int. A non-numeric stored rate throws here.
        for (int i=0; i<repairUserAdapter.getCount(); i++){
            UUID uuid2 = UUID.randomUUID();
            RepairUserBean repairUser = repairUserAdapter.getItem(i);
            RTaskRepairUser taskRepairUser = new RTaskRepairUser();
            taskRepairUser.setTruAddTime(dateFormat.format(new Date()));
            taskRepairUser.setTruAuto(i);
            taskRepairUser.setTruEmpCnName(repairUser.getEmpName());
            taskRepairUser.setTruEmpGuid(repairUser.getEmpGuid());

            taskRepairUser.setTruGuid(uuid2.toString());
            taskRepairUser.setTruTskdGuid(tskdGuid);
            taskRepairUser.setTruTskGuid(rTask.getTskGuid());
            taskRepairUser.setTruTskRate(Integer.parseInt(repairUser.getEmpRate()));
            taskRepairUser.setTruTskType(repairUser.getEmpType());
            taskRepairUsers.add(taskRepairUser);

            // The remark joins name:rate pairs. For example, workers A at 70 and B at 30 give
            // "A:70;B:30;".
            remark += repairUser.getEmpName()+":"+repairUser.getEmpRate()+";";
        }

        taskOther.setTskoRemark(remark);

        if (saveOnly){
            TaskOtherDao taskOtherDao = new TaskOtherDao(this);
            // The task code is compared against every repair already saved for offline upload, so
            // this screen saves a given task offline at most once.
            savedRepairs = taskOtherDao.queryUploadRepairs();
            List<String> tskCodes = new ArrayList<>();
            //检查是否有重复
            if (savedRepairs!=null&&savedRepairs.size()>0){
                for (int i=0; i<savedRepairs.size(); i++){
                    UploadRepairBean uploadRepairBean = savedRepairs.get(i);
                    tskCodes.add(uploadRepairBean.getTask().getTskCode());
                }

                if (tskCodes.contains(rTask.getTskCode())){
                    showToast("当前工单已保存，\n请记得到离线上传进行上传");
                    return;
                }
            }
            //执行保存
            SubmitTask submitTask = new SubmitTask(this, this, "保存中...");
            // SubmitTask takes the RTaskOther and the worker list as its two execute arguments.
            submitTask.execute(taskOther, taskRepairUsers);
        }else{
            //检查是否连接网络
            if (!DeviceUtil.isNetworkConnected(this)){
                showToast("当前网络没有连接，请先连接网络");
                return;
            }

            // On a non-WiFi network the user must confirm first. The confirm action is wired to
            // the negative button, and ConfirmOtherClickListener carries the prepared records.
            if (!DeviceUtil.isWifiConnected(this)){
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setMessage("你当前不在WIFI网络下，确认要提交吗？");
                dialog.setNegativeButton("确认", new ConfirmOtherClickListener(this, taskOther, taskRepairUsers));
                dialog.setPositiveButton("取消", null);
                dialog.setCancelable(false);
                dialog.create().show();
            }else{
                uploadRepair(taskOther, taskRepairUsers);
            }

        }
    }

    //开启线程加载图片
    private void compressImages(List<String> imageFiles){
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage("正在加载图片...");
        loadingDialog.show();

        if (imageFiles!=null&&imageFiles.size()>0){
            FinishImageImportRunnable imageImportRunnable = new FinishImageImportRunnable(this, imageFiles);
            new Thread(imageImportRunnable).start();
        } else {
            loadingDialog.dismiss();
        }
    }

    /**
     * Each QTaskFile is copied into an RTaskFile. taskOther, files and users go into one map,
     * which ApiRequest.buildRequestBody serialises with URL encoding, and the route is chosen by
     * whether any file exists.
     */
    protected void uploadRepair(RTaskOther rto, List<RTaskRepairUser> rts){
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("信息提交中...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        List<RTaskFile> files = new ArrayList<>();
        if (selectedFiles!=null&&selectedFiles.size()>0){
            for (int i=0; i<selectedFiles.size(); i++){
                RTaskFile taskFile = new RTaskFile();

                QTaskFile temp = selectedFiles.get(i);
                taskFile.setTfAddTime(temp.getTfAddTime());
                taskFile.setTfAutoId(temp.getTfAutoId());
                taskFile.setTfFileName(temp.getTfFileName());
                taskFile.setTfFrom(temp.getTfFrom());
                taskFile.setTfGroupGuid(temp.getTfGroupGuid());
                taskFile.setTfPath(temp.getTfPath());
                // tfType is turned into a string by concatenation.
                taskFile.setTfType(temp.getTfType()+"");
                taskFile.setTfUrl(temp.getUrl());

                files.add(taskFile);
            }
        }

        Map<String, Object> data = new HashMap<>();
        data.put("taskOther", rto);
        data.put("files", files);
        data.put("users", rts);

        Map<String, String> params = new HashMap<>();
        boolean urlEncode = true;
        String requestBody = ApiRequest.buildRequestBody(data, urlEncode, this);
        // The serialised body travels as one form field under this key on the multipart route.
        params.put("paramters", requestBody);

        //开始上传
        if (files.size()>0){
            // Files are keyed by file name, so two photos with the same name keep only the last
            // path.
            Map<String, File> files1 = new HashMap<>();
            for (int i=0; i<files.size(); i++){
                RTaskFile file = files.get(i);
                String fileName = file.getTfFileName();
                String path = file.getTfPath();
                files1.put(fileName, new File(path));
            }

            uploadWithFiles(params, files1);
        }else{
            // Without files, the body string itself is the request, not a form field.
            uploadWithoutFiles(requestBody);
        }
    }

    private void uploadWithoutFiles(String requestBody){
        FinishSubmitRequestCallback callback = new FinishSubmitRequestCallback(this, this);

        ApiRequest apiRequest = new ApiRequest("http://203.0.113.10:7999/tyInf/uploadRepairNotFile.shtml", requestBody, callback);
        addRequest(apiRequest);
    }

    private void uploadWithFiles(Map<String, String> params, Map<String, File> files){
        String url = "http://203.0.113.10:7999/tyInf/uploadRepairFile.shtml";
        FinishSubmitCallback callback = new FinishSubmitCallback(this);
        FileUploader.upload(url, params, files, callback);
    }

    /**
     * The dialog cannot be cancelled, so its single button, wired to FinishExitClickListener, is
     * the only way on.
     */
    final void showSuccessDialog(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("信息已提交成功！");
        dialog.setNegativeButton("继续", new FinishExitClickListener(this));
        dialog.setCancelable(false);
        dialog.create().show();
    }

    @Override
    public void onItemClick(int position) {
        // The viewer opens at the tapped photo with editing allowed. Its deletions come back under
        // code 10101 as a list of indexes.
        Intent viewIntent = new Intent(this, ViewImageActivity.class);
        viewIntent.putExtra("imgPaths", (Serializable)selectedFiles);
        viewIntent.putExtra("position", position);
        viewIntent.putExtra("canEdit", true);
        startActivityForResult(viewIntent, 10101);
    }

    @Override
    public void onAddClick() {
        cameraHelper.showPickDialog();
    }
}
