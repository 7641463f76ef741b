/*
 * Inspection screen for a single task. It takes an STask from the Intent, shows its device fields,
 * and builds one input row per stored task detail, using radio buttons or a text field depending
 * on the detail's standard type. Each row owns an STaskResult in results, and listeners fill it as
 * the user answers. checkAndSave blocks saving while any value is empty, collects values marked
 * abnormal or outside the min/max limits, and asks for confirmation before starting
 * EquipmentSubmitTask. When no base info is cached in preferences, onCreate fetches it over the
 * network through EquipmentBaseInfoCallback instead of building the rows. Photos are attached and
 * removed as in the defect screen, deduplicated by file name.
 */
package com.evnerel.filepackage.ui.equipment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.bean.QTaskFile;
import com.evnerel.filepackage.dao.StandDao2;
import com.evnerel.filepackage.dao.TaskDetailDao3;
import com.evnerel.filepackage.data.SStand;
import com.evnerel.filepackage.data.SStandItem;
import com.evnerel.filepackage.data.STask;
import com.evnerel.filepackage.data.STaskDetail;
import com.evnerel.filepackage.data.STaskResult;
import com.evnerel.filepackage.data.TaskDetailStand;
import com.evnerel.filepackage.ui.ViewImageActivity;
import com.evnerel.filepackage.ui.adapter.ImageGridAdapter;
import com.evnerel.filepackage.ui.adapter.OnImageGridListener;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.PhotoPicker;
import com.evnerel.filepackage.util.PreferenceStore;
import com.evnerel.filepackage.util.StringUtil;
import com.evnerel.filepackage.net.ApiRequest;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class EquipmentFinishActivity extends BaseActivity implements View.OnClickListener,
        OnImageGridListener {

    /**
     * Attached photos. The grid adapter holds this same list, so it is only changed in place.
     */
    List<QTaskFile> fileList = new ArrayList<>();

    private TextView deviceIdTv, deviceNumberTv, equipmentTv;
    private LinearLayout itemLayout;
    EditText remarkEt;
    private RecyclerView imageGridList;
    private Button submitBtn;

    /**
     * The task being inspected; when it is null the screen is already finishing and onCreate
     * stops.
     */
    STask task;
    private ImageGridAdapter adapter;
    private PhotoPicker fileManager;//图片处理

    /**
     * One result per built row, in row order; the row listeners write the answers into it and
     * checkAndSave reads them.
     */
    List<STaskResult> results;
    /**
     * Rebuilt on each save attempt and listed by title in the confirmation message.
     */
    List<STaskResult> abnormalList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_finish;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(EquipmentFinishActivity.this, ViewImageActivity.class);
        intent.putExtra("imgPaths", (Serializable) fileList);
        intent.putExtra("position", position);
        intent.putExtra("canEdit", true);
        startActivityForResult(intent, 10101);
    }

    @Override
    protected String getTitleText() {
        // The title is fixed, unlike the defect screen whose title depends on dealType.
        return "任务巡查";
    }

    @Override
    public void onAddClick() {
        fileManager.showPickDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 66:
                    List<String> pathList = (ArrayList<String>) data.getSerializableExtra("outputList");
                    addImages(pathList);
                    break;
                case 10010:
                    // Camera result: the path is taken from PhotoPicker's file and broadcast for
                    // media scanning before it is added.
                    String path = fileManager.photoFile.getPath();
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path));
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
                            // List.remove(int) removes by position here because index is a
                            // primitive int.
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
        if (pathList != null && pathList.size() > 0) {
            for (int i = 0; i < pathList.size(); i++) {
                QTaskFile taskFile = fileManager.buildTaskFile(pathList.get(i));
                // Every new photo is grouped under the task's GUID.
                taskFile.setTfGroupGuid(task.getTskGuid());
                boolean has = false;
                if (fileList != null && fileList.size() > 0) {
                    for (int j = 0; j < fileList.size(); j++) {
                        if (fileList.get(j).getTfFileName().equals(taskFile.getTfFileName())) {
                            has = true;
                            break;
                        }
                    }
                }
                if (has) {
                    showToast("你选择的重复图片被忽略！");
                } else {
                    fileList.add(taskFile);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                checkAndSave();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // initViews has already called finish when the extra is missing; returning keeps the code
        // below from touching a null task.
        if (task == null) {
            return;
        }
        String baseInfo = PreferenceStore.getUserString("equipmentBaseInfo");
        // TextUtils.isEmpty treats both a missing and an empty stored string as absent.
        if (TextUtils.isEmpty(baseInfo)) {
            //没有基础信息,从网络加载
            loadBaseInfo();
        } else {
            loadTaskDetails();
        }
    }

    private void initViews() {
        task = (STask) getIntent().getSerializableExtra("sTask");
        if (task == null) {
            showToast("参数传递错误");
            finish();
            return;
        }

        deviceIdTv = (TextView) findViewById(R.id.device_id_tv);
        deviceNumberTv = (TextView) findViewById(R.id.device_number_tv);
        equipmentTv = (TextView) findViewById(R.id.equipment_tv);
        itemLayout = (LinearLayout) findViewById(R.id.item_layout);
        remarkEt = (EditText) findViewById(R.id.remark_et);

        imageGridList = (RecyclerView) findViewById(R.id.image_grid_list);
        submitBtn = (Button) findViewById(R.id.submit_btn);

        adapter = new ImageGridAdapter(this, fileList);
        adapter.setListener(this);
        imageGridList.setLayoutManager(new GridLayoutManager(this, 4));
        imageGridList.setAdapter(adapter);

        deviceIdTv.setText(task.getTskDeviceNo());
        deviceNumberTv.setText(task.getTskDeviceNumber());
        equipmentTv.setText(task.getTskPedName());

        submitBtn.setOnClickListener(this);
        fileManager = new PhotoPicker(this);
    }

    /**
     * 显示巡查详细信息列表
     */
    final void loadTaskDetails() {

        // A fresh list on each call keeps results aligned with the rows built by this call.
        results = new ArrayList<>();

        //查询任务明细
        TaskDetailDao3 detailDao3 = new TaskDetailDao3(this);
        // Each entry pairs a detail with its standard, and both are needed to build a row.
        List<TaskDetailStand> detailStands = detailDao3.queryDetailsWithStand(task.getTskGuid());
        if (detailStands != null && detailStands.size() > 0) {

            StandDao2 standDao2 = new StandDao2(this);

            DateFormat addTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (int i = 0; i < detailStands.size(); i++) {
                TaskDetailStand taskDetailStand = detailStands.get(i);
                final STaskDetail detail = taskDetailStand.getDetail();
                SStand stand = taskDetailStand.getStand();

                //判断是否能查到详细信息
                if (detail == null) {
                    showToast("获取不到详细信息,请点立即同步！");
                    // Stops at the first incomplete entry with submit disabled; rows built before
                    // it stay on screen, and results holds only their entries.
                    submitBtn.setEnabled(false);
                    return;
                }

                //判断是否能查到选项信息
                if (stand == null) {
                    showToast("获取不到选项信息,请重新同步设备信息！");
                    submitBtn.setEnabled(false);
                    return;
                }

                // Inflated without a parent and added to itemLayout once its controls are in
                // place.
                View view = getLayoutInflater().inflate(R.layout.equipment_item_layout, null);
                TextView item_text = (TextView) view.findViewById(R.id.item_text);

                item_text.setText(detail.getTskdTitle() + ":");//任务检查项

                LinearLayout item_content = (LinearLayout) view.findViewById(R.id.item_content);

                //初始化result数据
                STaskResult result = new STaskResult();
                // Each result gets a random GUID, the loop index as its auto id, and the current
                // local time formatted as yyyy-MM-dd HH:mm:ss.
                UUID uuid = UUID.randomUUID();
                //生成GUID
                result.setTrAutoId(i);
                result.setTrGuid(uuid.toString());
                //生成时间
                result.setTrAddTime(addTimeFormat.format(new Date()));
                result.setTrSsGuid(stand.getSsGuid());//任务标准类型选项id
                result.setTrTskName(task.getTskPedName());

                result.setTrState(-1);

                result.setTrTskdGuid(detail.getTskdGuid());//任务项ID

                result.setTrTskGuid(detail.getTskdTskGuid());
                result.setTrUnit(stand.getSsUnit());//单位
                result.setTrTitle(detail.getTskdTitle());

                // Limits are copied onto the result so checkAndSave can range-check the value
                // without the detail.
                result.setMaxVal(detail.getTskdMaxVal());
                result.setMinVal(detail.getTskdMinVal());

                //单选
                if (stand.getSsType() != null && stand.getSsType().contains("radio")) {
                    // The horizontal RadioGroup makes its buttons mutually exclusive.
                    RadioGroup group = new RadioGroup(EquipmentFinishActivity.this);
                    group.setOrientation(LinearLayout.HORIZONTAL);

                    // Each option's listener is given this row's result together with that
                    // option's title and GUID.
                    List<SStandItem> standItems = standDao2.queryStandItems(stand.getSsGuid());
                    if (standItems != null && standItems.size() >= 0) {

                        for (int j = 0; j < standItems.size(); j++) {
                            SStandItem standItem = standItems.get(j);
                            RadioButton button = new RadioButton(EquipmentFinishActivity.this);
                            button.setText(standItem.getSsiTitle());
                            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            button.setTextColor(Color.BLACK);

                            button.setPadding(5, 5, 40, 5);

                            group.addView(button);

                            String value = standItem.getSsiTitle();
                            String itemId = standItem.getSsiGuid();
                            //RadioButton点击事件
                            button.setOnClickListener(new ResultClickListener(EquipmentFinishActivity.this, result,value,itemId));
                        }

                        // The group is added even when no items were found, leaving the row
                        // without choices.
                        item_content.addView(group);
                    }
                }

                //文本输入
                if (stand.getSsType() != null && stand.getSsType().contains("Text")) {
                    TextView desv = new TextView(EquipmentFinishActivity.this);
                    EditText edit = new EditText(EquipmentFinishActivity.this);
                    edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    edit.setBackgroundDrawable(null);
                    edit.setHint("请输入");
                    // TextView.setWidth takes pixels, so 350 is a pixel width.
                    edit.setWidth(350);//调节编辑框的宽度
                    // 标准标题为空时用文字键盘，否则用数字键盘
                    if (stand.getSsTitle() == null) {
                        edit.setInputType(InputType.TYPE_CLASS_TEXT);
                    } else {
                        edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    }

                    // The watcher is bound to this row's result, so typed text is tied to this row
                    // only.
                    edit.addTextChangedListener(new ValueWatcher(EquipmentFinishActivity.this, result));

                    // The row reads standard title, input, then unit, left to right.
                    desv.setText(stand.getSsTitle());
                    desv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    desv.setTextColor(Color.parseColor("#707070"));
                    desv.setPadding(5, 0, 0, 0);

                    TextView tvUnit = new TextView(EquipmentFinishActivity.this);
                    tvUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tvUnit.setText(stand.getSsUnit());
                    tvUnit.setTextColor(Color.parseColor("#707070"));
                    item_content.addView(desv);
                    item_content.addView(edit);
                    item_content.addView(tvUnit);
                }

                itemLayout.addView(view);

                // A divider image follows each row.
                ImageView line = new ImageView(EquipmentFinishActivity.this);
                line.setImageResource(R.mipmap.line);
                itemLayout.addView(line);

                // Added only after the row is complete, so results index i matches row i.
                results.add(result);
            }

        } else {
            // With no details no rows are built and results stays empty.
            showToast("获取不到详细信息,请点立即同步！");
        }
    }

    /**
     * 检测状态并保存巡查数据
     */
    private void checkAndSave() {

        abnormalList = new ArrayList<>();

        // 检测是否有未填项
        Boolean hasEmpty = false;
        // The first null or empty value ends the scan and blocks saving.
        for (int i = 0; i < results.size(); i++) {
            STaskResult tmpResult = results.get(i);
            if (null == tmpResult.getTrValue() || "".equals(tmpResult.getTrValue())) {//getTrValue()这儿还为空
                hasEmpty = true;
                break;
            }
        }
        if (hasEmpty) {
            //---信息未填完
            showToast("亲，还有选项或者内容没填！");
            return;
        } else {
            //选出异常项
            for (int i = 0; i < results.size(); i++) {
                STaskResult rult = results.get(i);
                //选项被选择不正常
                if ("不正常".equals(rult.getTrValue())) {
                    abnormalList.add(rult);
                }

                //数值输入判断超范围
                if (StringUtil.isNumeric(rult.getTrValue()) && rult.getMaxVal() != null
                        && StringUtil.isNumeric(rult.getMaxVal())
                        && StringUtil.toBigDecimal((Object) rult.getTrValue()).compareTo(
                        StringUtil.toBigDecimal((Object) rult.getMaxVal())) > 0) {
                    abnormalList.add(rult);

                }

                //数值输入判断超范围
                if (StringUtil.isNumeric(rult.getTrValue()) && rult.getMinVal() != null
                        && StringUtil.isNumeric(rult.getMinVal())
                        && StringUtil.toBigDecimal((Object) rult.getTrValue()).compareTo(
                        StringUtil.toBigDecimal((Object) rult.getMinVal())) < 0) {
                    abnormalList.add(rult);
                }
            }

            // Any abnormal entry needs confirmation; the message lists each title followed by a
            // comma.
            if (abnormalList != null && abnormalList.size() > 0) {
                StringBuffer title = new StringBuffer();
                title.append("巡查的内容有异常：");
                for (STaskResult result : abnormalList) {
                    title.append(result.getTrTitle() + ",");
                }
                title.append("你确定要保存吗？");

                //弹出提示框
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(title);
                builder.setNegativeButton(getString(R.string.cancel), null);
                // Only the positive button goes on to SaveDialogListener; cancel just closes, and
                // setCancelable(false) stops dismissal by the back key.
                builder.setPositiveButton(getString(R.string.sure), new SaveDialogListener(EquipmentFinishActivity.this));
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                // With no abnormal entries, submission starts at once without a dialog.
                new EquipmentSubmitTask(EquipmentFinishActivity.this, this,
                        "存存中...").execute();
            }
        }
    }

    /**
     * 发起请求
     */
    private void loadBaseInfo() {
        // The non-cancelable progress dialog blocks the screen while loading and is passed to the
        // callback.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("正加载基础信息，请稍等...");
        dialog.setCancelable(false);
        dialog.show();
        //下载
        Map<String, Object> params = new HashMap<>();
        // The request body is built from a single getType parameter.
        params.put("getType", "GETBASE");
        String reqBody = ApiRequest.buildRequestBody(params, true, this);

        EquipmentBaseInfoCallback callback = new EquipmentBaseInfoCallback(this, this, dialog);

        // The response is handled by callback, which also holds this activity and the dialog.
        addRequest(new ApiRequest("http://203.0.113.10:7999/tyInf/getSTaskBaseInfo.shtml", reqBody, callback));
    }
}
