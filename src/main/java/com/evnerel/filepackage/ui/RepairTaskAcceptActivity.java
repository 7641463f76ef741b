/*
 * Lets a worker accept a repair task: it shows the task passed in, picks a first-level type and a
 * second-level item from the local maintenance category table, takes a count, collects photos and
 * submits everything. Photos come back through onActivityResult and are imported by
 * ImageImportTask on a separate thread into the static selectedFiles list, which the image grid
 * adapter shows. submit validates the input, builds one request body, checks connectivity and then
 * hands off to dispatchSubmit. That method chooses a multipart upload when files are attached and
 * a plain request otherwise. Dialog choices are handled by small listener classes that each
 * receive this activity.
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.bean.QTaskFile;
import com.evnerel.filepackage.dao.MaintainCateDao;
import com.evnerel.filepackage.data.RMaintainCate;
import com.evnerel.filepackage.data.RTask;
import com.evnerel.filepackage.data.RTaskFile;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.net.FileUploader;
import com.evnerel.filepackage.ui.adapter.ImageGridAdapter;
import com.evnerel.filepackage.ui.adapter.OnImageGridListener;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.DeviceUtil;
import com.evnerel.filepackage.util.PhotoPicker;
import com.evnerel.filepackage.util.StringUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepairTaskAcceptActivity extends BaseActivity implements View.OnClickListener,OnImageGridListener{
    /**
     * Static so helper classes can reach it; initData replaces it with a new list before the
     * adapter is built, and the adapter holds that same list, so changes to it show after
     * notifyDataSetChanged.
     */
    static List<QTaskFile> selectedFiles;
    private TextView mcNameView,codeView,descView;
    TextView timeView;
    EditText countEdit;
    TextView typeView,detailView;
    private Button submitButton;
    ImageGridAdapter imageAdapter;
    private RecyclerView imageList;
    LinearLayout container;

    PhotoPicker cameraHelper;
    /**
     * Zero means no first-level type has been chosen yet; showDetailDialog refuses to open until
     * it is nonzero.
     */
    int selectedCateId=0;
    /**
     * Empty strings mean "not chosen"; submit blocks until secondCateGuid is set.
     */
    String firstCateGuid="",firstCateName="",secondCateGuid="",secondCateName="",taskDetailGuid="";
    int standTime=0;
    private RTask task;
    ProgressDialog progressDialog;

    int stepOne = 1,stepTwo = 2;

    Handler handler = new AcceptHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_task_accept;
    }

    @Override
    protected String getTitleText() {
        return "接单";
    }

    private void initData() {
        selectedFiles = new ArrayList<QTaskFile>();
        Bundle bundle = this.getIntent().getExtras();
        task = (RTask) bundle.getSerializable("rTask");
        taskDetailGuid = bundle.getString("tskdGuid");
        // A missing task ends the screen before any view is bound, so no click handler, adapter or
        // photo helper is ever created.
        if (task == null) {
            showToast("参数传递错误");
            finish();
        } else {
            mcNameView = (TextView) findViewById(R.id.tv_mc_name);
            codeView = (TextView) findViewById(R.id.tv_code);
            descView = (TextView) findViewById(R.id.tx_content);
            typeView = (TextView) findViewById(R.id.btn_type);
            detailView = (TextView) findViewById(R.id.btn_detail);
            submitButton = (Button) findViewById(R.id.submit_btn);
            imageList = (RecyclerView) findViewById(R.id.image_grid_list);
            container = (LinearLayout) findViewById(R.id.ll13);
            timeView = (TextView) findViewById(R.id.tv_time);
            countEdit = (EditText) findViewById(R.id.et_count);

            mcNameView.setText(task.getTskMcName());
            codeView.setText(task.getTskCode());
            descView.setText(task.getTskDesc());

            typeView.setOnClickListener(this);
            detailView.setOnClickListener(this);
            submitButton.setOnClickListener(this);

            container.setVisibility(View.GONE);

            imageAdapter = new ImageGridAdapter(RepairTaskAcceptActivity.this, selectedFiles);
            imageAdapter.setListener(this);
            // Photo thumbnails are laid out four per row.
            imageList.setLayoutManager(new GridLayoutManager(this, 4));
            imageList.setAdapter(imageAdapter);
            cameraHelper = new PhotoPicker(RepairTaskAcceptActivity.this);
        }
    }

    private void showTypeDialog() {
        MaintainCateDao cateDao = new MaintainCateDao(this);
        // The task's category guid finds the parent row, and that row's auto id is then used as
        // the parent key for its children.
        RMaintainCate parentCate = cateDao.getByGuid(task.getTskMcGuid());
        if (parentCate == null) {
            showToast("找不到类型");
        } else {
            List<RMaintainCate> cateList = cateDao.getByParentId(parentCate.getMcAutoId().intValue());
            // With no child categories the dialog is simply not shown, and no message appears.
            if (cateList != null && cateList.size() > 0) {
                String[] cateNames = new String[cateList.size()];
                for (int i = 0; i < cateList.size(); i++) {
                    cateNames[i] = cateList.get(i).getMcCateName();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The listener gets the same list, so it can map the tapped index back to its
                // RMaintainCate.
                builder.setItems(cateNames,new MaintainCatePickListener(this,cateList));
                builder.show();
            }
        }
    }

    private void showDetailDialog() {
        if (selectedCateId == 0) {
            showToast("请先选择类型");
        } else {
            MaintainCateDao cateDao = new MaintainCateDao(this);
            // Second-level items are the children of the type chosen in the first dialog.
            List<RMaintainCate> secondCates = cateDao.getByParentId(selectedCateId);
            if (secondCates != null && secondCates.size() > 0) {
                String[] si = new String[secondCates.size()];
                for (int i = 0; i < secondCates.size(); i++) {
                    si[i] = secondCates.get(i).getMcCateName();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setItems(si, new MaintainItemPickListener(this,secondCates));
                builder.show();
            }
        }
    }

    @Override
    public void onAddClick() {
        cameraHelper.showPickDialog();
    }

    protected void submit() {
        if (TextUtils.isEmpty(secondCateGuid)) {
            showToast("请先选择内容");
        } else {
            // Validation runs in order: item chosen, count not empty, count an integer; only the
            // first failing check shows its message.
            String count = countEdit.getText().toString().trim();
            if (TextUtils.isEmpty(count)) {
                showToast("请输入数量");
            } else if(!StringUtil.isInteger(count)){
                showToast("请输入整数");
            } else {
                // The progress dialog is not cancelable, so every path after this point must
                // dismiss it or hand it to a callback.
                progressDialog = new ProgressDialog(RepairTaskAcceptActivity.this);
                progressDialog.setMessage("信息提交中");
                progressDialog.setCancelable(false);
                progressDialog.show();

                // 掺入物料暂时还没有数据
                List<Object> taskMaterials = new ArrayList<Object>();

                List<RTaskFile> files = new ArrayList<RTaskFile>();
                // Each QTaskFile is copied field by field into an RTaskFile; the type is turned
                // into text by concatenation, so 1 becomes "1".
                if (selectedFiles != null && selectedFiles.size() > 0) {
                    for (int i = 0; i < selectedFiles.size(); i++) {
                        RTaskFile f = new RTaskFile();
                        QTaskFile qTaskFile = selectedFiles.get(i);
                        f.setTfAddTime(qTaskFile.getTfAddTime());
                        f.setTfAutoId(qTaskFile.getTfAutoId());
                        f.setTfFileName(qTaskFile.getTfFileName());
                        f.setTfFrom(qTaskFile.getTfFrom());
                        f.setTfGroupGuid(qTaskFile.getTfGroupGuid());
                        f.setTfPath(qTaskFile.getTfPath());
                        f.setTfType(qTaskFile.getTfType()+"");
                        f.setTfUrl(qTaskFile.getUrl());
                        files.add(f);
                    }
                }

                Map<String, Object> reqParams = new HashMap<String, Object>();
                reqParams.put("tskGuid", task.getTskGuid());
                reqParams.put("tskdGuid", taskDetailGuid);
                reqParams.put("tskMcGuid1", firstCateGuid);
                reqParams.put("tskMcName1", firstCateName);
                reqParams.put("tskMcGuid2", secondCateGuid);
                reqParams.put("tskMcName2", secondCateName);
                // Concatenating with an empty string sends the number as text, so 0 goes out as
                // "0".
                reqParams.put("tskStandTime", "" + standTime);
                reqParams.put("tskCount", count);
                reqParams.put("taskMaterials", taskMaterials);
                reqParams.put("files", files);

                // The same body is wrapped under the form key "paramters" for the multipart
                // upload; the plain request sends requestBody directly.
                Map<String, String> httpParams = new HashMap<String, String>();
                String requestBody = ApiRequest.buildRequestBody(reqParams, true, this);
                httpParams.put("paramters", requestBody);

                if (DeviceUtil.isNetworkConnected(this)) {
                    // On a mobile connection the user must confirm first, and the confirm listener
                    // carries the already built files and parameters to dispatchSubmit.
                    if (DeviceUtil.isWifiConnected(this)) {
                        dispatchSubmit(files, httpParams, requestBody);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("你当前不在WIFI网络下，确认要提交吗？");
                        builder.setNegativeButton("确认", new ConfirmSubmitListener(this, files, httpParams, requestBody));
                        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancelling only closes the progress dialog, leaving the entered
                                // data in place for another try.
                                progressDialog.dismiss();
                            }
                        });
                        builder.setCancelable(false);
                        builder.create().show();
                    }
                } else {
                    // With no network nothing is sent and the progress dialog is closed at once.
                    progressDialog.dismiss();
                    showToast("当前网络没有连接，请先连接网络");
                }

            }
        }
    }

    public void showSubmitSuccess() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("信息已提交成功！");
        // The dialog can't be cancelled, so leaving it goes through AcceptResultOkListener.
        builder.setNegativeButton("继续", new AcceptResultOkListener(this));
        builder.setCancelable(false);
        builder.show();
    }

    final void dispatchSubmit(List<RTaskFile> files, Map<String, String> httpParams, String requestBody) {
        if (files.size() > 0) {
            // Files are keyed by file name, so two files with the same name leave only the last
            // one in the upload.
            Map<String, File> formFiles = new HashMap<String, File>();
            for (int i = 0; i < files.size(); i++) {
                RTaskFile f = files.get(i);
                String filename = f.getTfFileName();
                String path = f.getTfPath();
                formFiles.put(filename, new File(path));
            }
            uploadFiles(httpParams, formFiles);
        } else {
            submitWithoutFiles(requestBody);
        }
    }

    private void uploadFiles(Map<String, String> httpParams, Map<String, File> formFiles) {
        // The multipart result is handled by SubmitResultCallback, which receives this activity.
        FileUploader.upload("http://203.0.113.10:7999/tyInf/repairSingleFile.shtml", httpParams, formFiles, new SubmitResultCallback(this));

    }

    private void submitWithoutFiles(String requestBody) {
        SubmitCallback callback = new SubmitCallback(this, this);
        // With no attachments the body goes as an ordinary request queued through addRequest.
        ApiRequest request = new ApiRequest("http://203.0.113.10:7999/tyInf/repairSingleNotFile.shtml", requestBody, callback);
        addRequest(request);
    }

    @Override
    public void onItemClick(int position) {
        // The viewer gets the whole list and the tapped position with editing allowed; its result
        // comes back under request code 10101.
        Intent intent = new Intent(RepairTaskAcceptActivity.this, ViewImageActivity.class);
        intent.putExtra("imgPaths",(Serializable)selectedFiles);
        intent.putExtra("position",position);
        intent.putExtra("canEdit",true);
        startActivityForResult(intent,10101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled camera, picker or viewer leaves the list
        // unchanged.
        if (resultCode == RESULT_OK) {
            String path;
            switch (requestCode) {
                case 10010:
                    // 拍照返回结果
                    path = cameraHelper.photoFile.getPath();
                    Intent broadcast =  new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path));
                    sendBroadcast(broadcast);
                    // The single camera path is wrapped in a list so it takes the same import path
                    // as picked images.
                    List<String> pathLists = new ArrayList<String>();
                    pathLists.add(path);
                    compressImages(pathLists);
                    break;
                case 66:
                    // 选择图片返回结果
                    ArrayList<String> selectedPhotos = (ArrayList<String>) data.getSerializableExtra("outputList");
                    compressImages(selectedPhotos);
                    break;
                case 10101:
                    // 查看图片可能的删除操作
                    ArrayList<Integer> deletePositions = data.getIntegerArrayListExtra("deleteList");
                    if (deletePositions != null && deletePositions.size() > 0) {
                        for (int j = 0; j < deletePositions.size(); j++) {
                            // pos is a primitive int, so remove takes the index overload rather
                            // than removing a matching object; positions are applied in the order
                            // received.
                            int pos = deletePositions.get(j);
                            selectedFiles.remove(pos);
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    }

    private void compressImages(List<String> pathList) {
        progressDialog = new ProgressDialog(RepairTaskAcceptActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在加载图片...");
        progressDialog.show();
        // Non-empty input is imported on a new thread so image work stays off the UI thread; an
        // empty or null list just closes the progress dialog.
        if (pathList != null && pathList.size() > 0) {
            ImageImportTask task = new ImageImportTask(this, pathList);
            Thread thread = new Thread(task);
            thread.start();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving needs confirmation because the entered data is not kept; "取消" only closes the
        // dialog, while confirming goes to AcceptExitListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("你确定返回吗？会清空你所做的内容！");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定返回",new AcceptExitListener(this));
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        // One listener serves the submit, type and detail buttons, chosen by view id.
        switch (v.getId()) {
            case R.id.submit_btn:
                submit();
                break;
            case R.id.btn_type:
                showTypeDialog();
                break;
            case R.id.btn_detail:
                showDetailDialog();
                break;
        }
    }

}
