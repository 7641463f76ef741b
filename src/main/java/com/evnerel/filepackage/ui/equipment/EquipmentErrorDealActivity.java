/*
 * Screen for handling a defective device. It shows the device code, number and name and the titles
 * of the failed check results passed in the Intent, then lets the user attach photos and enter
 * handling text. When dealType is 3 it also takes an address and a repair category. Submitting
 * starts EquipmentSaveTask with the text and the address. The dealType extra sets the title and
 * which input rows are visible, and fileList is shared with ImageGridAdapter, so each change to it
 * is followed by notifyDataSetChanged. Photos arrive in onActivityResult from the picker, the
 * camera or the image viewer, and addImages skips any whose file name is already listed.
 */
package com.evnerel.filepackage.ui.equipment;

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
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.bean.QTaskFile;
import com.evnerel.filepackage.dao.MaintainCateDao;
import com.evnerel.filepackage.data.RMaintainCate;
import com.evnerel.filepackage.data.STaskResult;
import com.evnerel.filepackage.ui.ViewImageActivity;
import com.evnerel.filepackage.ui.adapter.ImageGridAdapter;
import com.evnerel.filepackage.ui.adapter.OnImageGridListener;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.PhotoPicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 缺陷设备
 */

public class EquipmentErrorDealActivity extends BaseActivity implements View.OnClickListener,OnImageGridListener {

    /**
     * Holds the attached photos. The same list instance is given to ImageGridAdapter, so it is
     * changed in place and never replaced; otherwise the grid would stop showing updates.
     */
    List<QTaskFile> fileList = new ArrayList<>();

    private TextView deviceIdTv,deviceNumberTv,equipmentTv, errorItemTv;
    private LinearLayout repairTypeLayout,addressLayout;
    TextView caseTypeTv;
    private EditText addressEt,dealEt;
    private TextView dealTypeTv;
    private RecyclerView imageGridList;
    private Button submitBtn;

    private ImageGridAdapter adapter;
    /**
     * Failed check results from the taskBeans extra; initViews closes the screen when this is
     * null.
     */
    List<STaskResult> taskResults;
    private PhotoPicker fileManager;//图片处理

    private String deviceCode = "";
    private String deviceNumber = "";
    private String deviceName = "";
    private String taskGuid = "";
    /**
     * Read from the Intent both in getTitleText and in initViews; any value other than 3 or 4
     * keeps the base title and leaves row visibility as inflated.
     */
    Integer dealType = 0;//3.下单处理  4.上报处理
    /**
     * Stays 0 until a category is set; with dealType 3, submitting is refused while it is 0 or
     * less.
     */
    int selectedCategory = 0;//缺陷类型 发送请求时需要

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_error_deal;
    }

    @Override
    public void onItemClick(int position) {
        // Opens the viewer at the tapped photo with editing allowed; its answer returns under
        // request code 10101.
        Intent intent = new Intent(EquipmentErrorDealActivity.this, ViewImageActivity.class);
        intent.putExtra("imgPaths", (Serializable) fileList);
        intent.putExtra("position", position);
        intent.putExtra("canEdit", true);
        startActivityForResult(intent, 10101);
    }

    @Override
    protected String getTitleText() {
        dealType = getIntent().getIntExtra("dealType",0);
        // Example: dealType 3 gives the order-handling title, 4 the report-handling title, and 0
        // (the default when the extra is missing) falls back to the base title.
        return dealType == 3 ? "下单处理" : dealType == 4 ? "上报处理" : super.getTitleText();
    }

    @Override
    public void onAddClick() {
        fileManager.showPickDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so nothing is added or removed.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 66:
                    // Request 66 returns the chosen file paths in the outputList extra.
                    List<String> pathList = (ArrayList<String>) data.getSerializableExtra("outputList");
                    addImages(pathList);
                    break;
                case 10010:
                    // Request 10010 returns no paths itself; the path comes from the file
                    // PhotoPicker prepared, and a media-scan broadcast is sent before it is added
                    // as a one-item list.
                    String path = fileManager.photoFile.getPath();
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+path));
                    sendBroadcast(intent);
                    List<String> list = new ArrayList<>();
                    list.add(path);
                    addImages(list);
                    break;
                case 10101:
                    ArrayList<Integer> deleteList = data.getIntegerArrayListExtra("deleteList");
                    if (deleteList != null && deleteList.size() > 0) {
                        for (int i = 0; i < deleteList.size(); i++) {
                            int index = deleteList.get(i);
                            // index is a primitive int, so List.remove(int) removes by position,
                            // not by matching value.
                            fileList.remove(index);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 添加照片
     */
    private void addImages(List<String> pathList) {
        // Each path becomes a QTaskFile grouped under taskGuid; a file name already in fileList is
        // skipped with a toast, so picking the same two photos twice leaves two entries, not four.
        if (pathList != null && pathList.size() > 0) {
            for (int i = 0; i < pathList.size(); i++) {
                QTaskFile taskFile = fileManager.buildTaskFile(pathList.get(i));
                taskFile.setTfGroupGuid(taskGuid);
                boolean has = false;
                if (fileList != null && fileList.size() > 0) {
                    for (int j = 0; j < fileList.size(); j++) {
                        if (fileList.get(j).getTfFileName().equals(taskFile.getTfFileName())) {
                            has = true;
                            break;
                        }
                    }
                }
                if(has){
                    showToast("你选择的重复图片被忽略！");
                }else{
                    fileList.add(taskFile);
                }
            }
            // The grid is refreshed once per batch, after all paths are handled.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.case_type_tv:
                showCategoryDialog();

                break;
            case R.id.submit_btn:
                // A repair category is required only for order handling (dealType 3); report
                // handling submits without one.
                if(dealType == 3 && selectedCategory <= 0){
                    showToast("请选择维修种类！");
                }else{
                    String dealContent = dealEt.getText().toString();
                    String dealAddress = addressEt.getText().toString();
                    // Content and address go to the task in that order; with dealType 4 the
                    // address row is hidden, but its prefilled text is still sent.
                    new EquipmentSaveTask(this, this,"保存中...").execute(dealContent, dealAddress);
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        taskResults = (List<STaskResult>) getIntent().getSerializableExtra("taskBeans");
        deviceCode = getIntent().getStringExtra("deviceCode");
        deviceNumber = getIntent().getStringExtra("deviceNumber");
        deviceName = getIntent().getStringExtra("deviceName");
        /*3.下单处理  4.上报处理*/
        dealType = getIntent().getIntExtra("dealType",0);
        taskGuid = getIntent().getStringExtra("tskGuid");
        String errorAddress = getIntent().getStringExtra("location");

        // Without failed results there is nothing to show, so the screen closes before any view is
        // looked up, and fields, adapter and picker stay unset.
        if (taskResults == null) {
            showToast("参数传递错误");
            finish();
            return;
        }

        deviceIdTv = (TextView) findViewById(R.id.device_id_tv);
        deviceNumberTv = (TextView) findViewById(R.id.device_number_tv);
        equipmentTv = (TextView) findViewById(R.id.equipment_tv);
        errorItemTv = (TextView) findViewById(R.id.tv_error_item);
        repairTypeLayout = (LinearLayout) findViewById(R.id.repair_type_layout);
        caseTypeTv = (TextView) findViewById(R.id.case_type_tv);
        addressLayout = (LinearLayout) findViewById(R.id.address_layout);
        addressEt = (EditText) findViewById(R.id.address_et);
        dealTypeTv = (TextView) findViewById(R.id.deal_type_tv);
        dealEt = (EditText) findViewById(R.id.deal_et);

        imageGridList = (RecyclerView) findViewById(R.id.image_grid_list);
        submitBtn = (Button) findViewById(R.id.submit_btn);

        adapter = new ImageGridAdapter(this, fileList);
        adapter.setListener(this);
        // Photos are laid out four per row.
        imageGridList.setLayoutManager(new GridLayoutManager(this,4));
        imageGridList.setAdapter(adapter);

        deviceIdTv.setText(deviceCode);
        deviceNumberTv.setText(deviceNumber);
        equipmentTv.setText(deviceName);

        String errors = "";
        // Joins the failed titles, each followed by a comma; titles A and B give "A,B,".
        for (STaskResult result : taskResults) {
            errors += result.getTrTitle()+",";
        }

        addressEt.setText(errorAddress);
        errorItemTv.setText(errors);

        // Order handling shows the category and address rows, report handling hides them, and any
        // other value leaves the layout unchanged.
        if (dealType == 3){
            dealTypeTv.setText("维修内容");
            repairTypeLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.VISIBLE);
        }else if (dealType == 4){
            dealTypeTv.setText("处理内容");
            repairTypeLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.GONE);
        }

        caseTypeTv.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        // onAddClick and the camera result both use this picker.
        fileManager = new PhotoPicker(this);

    }

    /**
     * 查询并显示缺陷类型列表
     */
    private void showCategoryDialog() {
        // Categories are read from the local database on every tap, taking only what
        // getRootEnabled returns.
        MaintainCateDao categoryDao = new MaintainCateDao(EquipmentErrorDealActivity.this);
        List<RMaintainCate> categoryList =categoryDao.getRootEnabled();

        if(categoryList.size()>0){
            String[] cateNames = new String[categoryList.size()];

            for(int i=0;i<categoryList.size();i++){
                cateNames[i] = categoryList.get(i).getMcCateName();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The listener gets the same list and names, so a tapped row index maps back to its
            // RMaintainCate.
            builder.setItems(cateNames, new MaintainCateClickListener(this, categoryList, cateNames));
            builder.show();
        }else{
            showToast("没有找到维修种类！");
        }
    }
}
