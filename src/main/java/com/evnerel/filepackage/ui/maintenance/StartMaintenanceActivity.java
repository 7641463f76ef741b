/*
 * Screen for carrying out one MaintenanceTask taken from the launching intent. It makes sure the
 * stand base data is stored locally, fetching it once through BaseInfoCallback, then builds one
 * row per task item with radio options or a text field taken from the item's stand. Answers are
 * written straight into the MaintenanceTaskItem objects held in taskItems. Two photo grids share
 * one PhotoPicker: the grid listeners set phase, and onActivityResult uses phase to send picked,
 * captured or deleted photos to duringFiles or afterFiles. Saving requires every item answered and
 * at least one photo.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.experience.filepackage.R;
import com.evnerel.filepackage.bean.QTaskFile;
import com.evnerel.filepackage.dao.MaintenanceTaskItemDao;
import com.evnerel.filepackage.dao.StandDao;
import com.evnerel.filepackage.data.MaintenanceTask;
import com.evnerel.filepackage.data.MaintenanceTaskItem;
import com.evnerel.filepackage.data.PStand;
import com.evnerel.filepackage.data.PStandItem;
import com.evnerel.filepackage.data.TaskItemStand;
import com.evnerel.filepackage.ui.ViewImageActivity;
import com.evnerel.filepackage.ui.adapter.ImageGridAdapter;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.PhotoPicker;
import com.evnerel.filepackage.util.PreferenceStore;
import com.evnerel.filepackage.net.ApiRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StartMaintenanceActivity extends BaseActivity implements View.OnClickListener {

    private TextView deviceNameView;
    private TextView deviceCodeView;
    private TextView deviceNumberView;
    private LinearLayout itemLayout;
    private RecyclerView imageGridList1;
    private RecyclerView imageGridList2;
    EditText empNameEdit;
    EditText remarkEdit;
    private Button saveButton;


    /**
     * Each adapter wraps its file list directly, so a change to the list needs
     * notifyDataSetChanged to show.
     */
    private ImageGridAdapter duringAdapter;
    private ImageGridAdapter afterAdapter;
    MaintenanceTask task;
    // 1: photos taken during maintenance, 2: photos taken after maintenance
    int phase;
    private PhotoPicker fileHelper;
    /**
     * Package-visible so the grid listeners can hand it to openImageViewer; the adapter holds this
     * same list, so it is changed in place here.
     */
    List<QTaskFile> duringFiles = new ArrayList<>();
    List<QTaskFile> afterFiles = new ArrayList<>();
    /**
     * Stays null until loadItems runs; afterwards it holds, in display order, only the items whose
     * rows were built.
     */
    List<MaintenanceTaskItem> taskItems=null;

    @Override
    protected String getTitleText() {
        return "任务保养";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_maintenance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        task = (MaintenanceTask) getIntent().getSerializableExtra("maintenanceTask");
        // A missing task ends the screen at once, and initViews, which reads task, is skipped.
        if (task == null) {
            showToast("参数传递错误");
            finish();
        } else {
            initViews();
            // BaseInfoCallback sets this preference after a successful load. When it is empty,
            // loadItems is deferred until the callback has stored the stands.
            String baseInfo = PreferenceStore.getUserString("maintenanceBaseInfo");
            if (TextUtils.isEmpty(baseInfo)) {
                loadBaseInfo();
            } else {
                loadItems();
            }
        }
    }

    private void initViews() {
        deviceNameView = (TextView) findViewById(R.id.tv_device_name);
        deviceCodeView = (TextView) findViewById(R.id.tv_device_code);
        deviceNumberView = (TextView) findViewById(R.id.tv_device_number);
        itemLayout = (LinearLayout) findViewById(R.id.item_layout);
        empNameEdit = (EditText) findViewById(R.id.et_emp_name);
        remarkEdit = (EditText) findViewById(R.id.et_remark);
        imageGridList1 = (RecyclerView) findViewById(R.id.image_grid_list1);
        imageGridList2 = (RecyclerView) findViewById(R.id.image_grid_list2);
        saveButton = (Button) findViewById(R.id.save_btn);
        saveButton.setOnClickListener(this);
        // Both grids show four columns.
        imageGridList1.setLayoutManager(new GridLayoutManager(this, 4));
        imageGridList2.setLayoutManager(new GridLayoutManager(this, 4));
        duringAdapter = new ImageGridAdapter(this, duringFiles);
        afterAdapter = new ImageGridAdapter(this, afterFiles);
        imageGridList1.setAdapter(duringAdapter);
        imageGridList2.setAdapter(afterAdapter);
        // These listeners set phase before opening the viewer or the picker, so the results land
        // in the right list.
        duringAdapter.setListener(new DuringPhotoListener(this));
        afterAdapter.setListener(new AfterPhotoListener(this));

        deviceNameView.setText(task.getTskPedThree());
        deviceCodeView.setText(task.getTskDeviceNumber());
        deviceNumberView.setText(task.getTskDeviceNo());
        fileHelper = new PhotoPicker(this);
    }

    /**
     * Builds the item rows from the local join of task items and stands for this task. taskItems
     * is reset first, so an early return leaves it empty rather than null. At the first entry
     * missing its item or stand, the method shows a message and stops; rows already added stay.
     * Each row title is the 1-based index, a separator, the item title and a colon, so the third
     * item is numbered 3.
     */
    final void loadItems() {
        taskItems = new ArrayList<>();
        List<TaskItemStand> items = new MaintenanceTaskItemDao(this).getItemsWithStands(task.getTskGuid());
        if (items == null || items.size() <= 0) {
            Toast.makeText(this,"获取不到详细信息,请点立即同步！",Toast.LENGTH_SHORT).show();
            return;
        }
        StandDao dao = new StandDao(this);
        for (int i = 0; i < items.size(); i++) {
            TaskItemStand item = items.get(i);
            MaintenanceTaskItem taskItem = item.getItem();
            PStand stand = item.getStand();
            if (taskItem == null) {
                showToast("获取不到详细信息,请点立即同步！");
                return;
            }
            if (stand == null) {
                showToast("获取不到选项信息,请重新同步设备信息！");
                return;
            }
            View taskItemLayout = getLayoutInflater().inflate(R.layout.equipment_item_layout, null);
            TextView itemTextView = (TextView) taskItemLayout.findViewById(R.id.item_text);
            String titleText = (i + 1) + "、" + taskItem.getTskiTitle() + ":";
            itemTextView.setText(titleText);
            LinearLayout contentLayout = (LinearLayout) taskItemLayout.findViewById(R.id.item_content);
            // The stand type is matched by substring, so a type containing both radio and Text
            // gets both the option group and the text field.
            if (stand.getPsType() != null && stand.getPsType().contains("radio")) {
                RadioGroup radioGroup = new RadioGroup(this);
                radioGroup.setOrientation(LinearLayout.HORIZONTAL);
                // The options are the stand items stored for this stand's guid. Each radio button
                // gets an OptionClickListener that carries its own title and guid along with the
                // shared taskItem.
                List<PStandItem> standItems = dao.getStandItems(stand.getPsGuid());
                if (standItems != null && standItems.size() >= 0) {
                    for (int ix = 0; ix < standItems.size(); ix++) {
                        PStandItem si = standItems.get(ix);
                        RadioButton rb=new RadioButton(this);
                        rb.setText(si.getPsiTitle());
                        rb.setTextColor(Color.BLACK);
                        rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        rb.setPadding(5, 5, 40, 5);
                        radioGroup.addView(rb);
                        String resultTitle=si.getPsiTitle();
                        String guid=si.getPsiGuid();
                        rb.setOnClickListener(new OptionClickListener(this,taskItem,resultTitle,guid));
                    }
                    contentLayout.addView(radioGroup);
                }
            }
            if (stand.getPsType() != null && stand.getPsType().contains("Text")) {
                TextView title = new TextView(this);
                EditText edit = new EditText(this);
                edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                edit.setBackgroundDrawable(null);
                edit.setHint("请输入");
                edit.setWidth(350);
                // A stand with no title gets a plain text field. A stand with a title gets a
                // decimal number field, with the title shown before it and the stand unit after
                // it.
                if (stand.getPsTitle() == null) {
                    edit.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    edit.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                }
                // The watcher is given both the field and taskItem, tying the typed text to this
                // item.
                edit.addTextChangedListener(new ResultTextWatcher(this,edit,taskItem));
                title.setText(stand.getPsTitle());
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                title.setTextColor(Color.parseColor("#707070"));
                title.setPadding(5, 0, 0, 0);
                TextView unitText=new TextView(this);
                unitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                unitText.setText(stand.getPsUnit());
                unitText.setTextColor(Color.parseColor("#707070"));
                contentLayout.addView(title);
                contentLayout.addView(edit);
                contentLayout.addView(unitText);
            }
            itemLayout.addView(taskItemLayout);
            // The item joins taskItems only after its row is added; these are the same objects
            // that onClick checks before saving.
            taskItems.add(taskItem);
        }
    }

    /**
     * Only opens the picker dialog; the chosen or captured photos arrive later in
     * onActivityResult, routed by the current phase.
     */
    final void reloadFileHelper() {
        fileHelper.showPickDialog();
    }

    /**
     * Sends the list, the tapped position and edit permission to the viewer. Request code 10101
     * returns a deleteList of positions, which onActivityResult removes from the list of the
     * current phase.
     */
    public void openImageViewer(List<QTaskFile> paths, int position) {
        Intent intent = new Intent(this, ViewImageActivity.class);
        intent.putExtra("imgPaths", (Serializable) paths);
        intent.putExtra("position", position);
        intent.putExtra("canEdit", true);
        startActivityForResult(intent, 10101);
    }

    /**
     * Turns each path into a QTaskFile tagged with the task guid and the phase label passed as
     * url. It appends the file unless list already holds one with the same file name, and shows a
     * message for each duplicate skipped. Example: list holds a.jpg and the picks yield a.jpg and
     * b.jpg; only b.jpg is added, with one message. The check runs against list as it grows, so a
     * name repeated within paths is added once.
     */
    private void addFiles(List<String> paths, List<QTaskFile> list, String url) {
        boolean isExist;
        if (paths != null && paths.size() > 0) {
            for (int i = 0; i < paths.size(); i++) {
                String item = paths.get(i);
                QTaskFile taskFile = fileHelper.buildTaskFile(item);
                taskFile.setTfGroupGuid(task.getTskGuid());
                taskFile.setUrl(url);
                isExist = false;
                if (list != null && list.size() > 0) {
                    for (int j = 0; j < list.size(); j++) {
                        if (TextUtils.equals(list.get(j).getTfFileName(), taskFile.getTfFileName())) {
                            isExist = true;
                            break;
                        }
                    }
                }
                if (isExist) {
                    showToast("你选择的重复图片被忽略！");
                } else {
                    list.add(taskFile);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a canceled picker or viewer leaves both lists as
        // they are.
        if (resultCode == RESULT_OK) {
            ArrayList<String> selectPicList;
            switch (requestCode) {
                case 66:
                    // Results under code 66 carry the chosen paths in outputList. phase picks the
                    // target list, and while phase is still 0 nothing is added.
                    selectPicList = (ArrayList<String>) data.getSerializableExtra("outputList");
                    if (phase == 1) {
                        addFiles(selectPicList, duringFiles, "保养中");
                        duringAdapter.notifyDataSetChanged();
                    } else if (phase == 2) {
                        addFiles(selectPicList, afterFiles, "保养后");
                        afterAdapter.notifyDataSetChanged();
                    }
                    break;
                case 10010:
                    // The captured photo's path comes from the picker's photoFile. A media scan
                    // broadcast is sent for it, and then it is added as a one-element list through
                    // the same addFiles path as the code 66 picks.
                    String path = fileHelper.photoFile.getPath();
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                    selectPicList = new ArrayList<>();
                    selectPicList.add(path);
                    if (phase == 1) {
                        addFiles(selectPicList, duringFiles, "保养中");
                        duringAdapter.notifyDataSetChanged();
                    } else if (phase == 2) {
                        addFiles(selectPicList, afterFiles, "保养后");
                        afterAdapter.notifyDataSetChanged();
                    }
                    break;
                case 10101:
                    // Positions are removed one at a time in the order returned, each from the
                    // list of the current phase.
                    ArrayList<Integer> deleteList = data.getIntegerArrayListExtra("deleteList");
                    if (deleteList != null && deleteList.size() > 0) {
                        for (int i = 0; i < deleteList.size(); ++i) {
                            int position = deleteList.get(i);
                            if (phase == 1) {
                                duringFiles.remove(position);
                                duringAdapter.notifyDataSetChanged();
                            } else if (phase == 2) {
                                afterFiles.remove(position);
                                afterAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Shows a non-cancelable progress dialog and queues a GETBASE request. BaseInfoCallback later
     * dismisses the dialog, stores the stands and calls loadItems.
     */
    private void loadBaseInfo() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正加载基础信息，请稍等...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("getType", "GETBASE");
        String json = ApiRequest.buildRequestBody(jsonMap, true, this);
        BaseInfoCallback callback = new BaseInfoCallback(this, this, progressDialog);
        ApiRequest request = new ApiRequest("http://203.0.113.1:7999/tyInf/getPTaskBaseInfo.shtml", json, callback);
        addRequest(request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Save needs a non-empty result on every built item and at least one photo in either
            // grid. For example, three answered items and one after-photo pass the check; any item
            // with an empty result stops it at the first such item.
            case R.id.save_btn:
                boolean allFilled=true;
                for(int i=0;i<taskItems.size();i++){
                    if(TextUtils.isEmpty(taskItems.get(i).getTskiResult())){
                        allFilled=false;
                        break;
                    }
                }
                if(!allFilled){
                    Toast.makeText(this,"还有选项或者内容没填！",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(duringFiles.size()==0&&afterFiles.size()==0){
                    Toast.makeText(this,"请上传保养附件！",Toast.LENGTH_SHORT).show();
                    return;
                }
                SaveMaintenanceTask saveTask=new SaveMaintenanceTask(this,this,"存存中...");
                saveTask.execute();
                break;
        }
    }


}
