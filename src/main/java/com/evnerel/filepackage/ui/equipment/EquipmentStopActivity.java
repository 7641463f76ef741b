/*
 * Records a stop or another state for one device task. It takes the STask from the Intent, shows
 * its device fields, and builds one pending STaskResult for each locally stored pair of task
 * detail and standard. The user picks a state label and may attach photos from the gallery, the
 * camera or the image viewer. All of these come back through onActivityResult into imageFiles, the
 * list the grid adapter shows. Submitting writes the state label into every result and starts
 * SaveEquipmentTask.
 */
package com.evnerel.filepackage.ui.equipment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.bean.QTaskFile;
import com.evnerel.filepackage.dao.TaskDetailDao3;
import com.evnerel.filepackage.data.SStand;
import com.evnerel.filepackage.data.STask;
import com.evnerel.filepackage.data.STaskDetail;
import com.evnerel.filepackage.data.STaskResult;
import com.evnerel.filepackage.data.TaskDetailStand;
import com.evnerel.filepackage.ui.ViewImageActivity;
import com.evnerel.filepackage.ui.adapter.ImageGridAdapter;
import com.evnerel.filepackage.ui.adapter.OnImageGridListener;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.PhotoPicker;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 设备停机
 */
public class EquipmentStopActivity extends BaseActivity implements View.OnClickListener,OnImageGridListener {

    private TextView deviceIdText;
    private TextView deviceNumberText;
    private TextView equipmentText;//设备名称
    private TextView contentText;
    TextView stateText;//记录选项
    EditText remarkEdit;
    private RecyclerView imageGridList;
    private Button submitBtn;

    private ImageGridAdapter imageAdapter;

    STask task;//巡查任务
    /**
     * One result per task detail, built in buildTaskResults; the state value is only filled in on
     * submit.
     */
    List<STaskResult> taskResults;//保存巡查记录

    private PhotoPicker photoHelper;

    //选择的图片
    List<QTaskFile> imageFiles = new ArrayList<>();

    /**
     * Only the chosen label text is kept, in stateText; no index is stored.
     */
    final String[] stateOptions = new String[]{"设备停机","设备故障","设备维修","设备待机"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_stop;
    }

    @Override
    protected String getTitleText() {
        return "设备停机";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns are ignored, so nothing changes in the image list.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                // Gallery pick: the chosen paths arrive under "outputList".
                case 66:
                    ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("outputList");
                    addImages(images);
                    break;
                case 10010:
                    // Camera shot: the photo is at the file the PhotoPicker prepared. A media-scan
                    // broadcast lets the system gallery see the new file before it is added like a
                    // picked image.
                    String fileName = photoHelper.photoFile.getPath();
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + fileName)));
                    ArrayList<String> pics = new ArrayList<>();
                    pics.add(fileName);
                    addImages(pics);
                    break;
                case 10101:
                    // Viewer return: the positions the user deleted in ViewImageActivity.
                    ArrayList<Integer> deleteList = data.getIntegerArrayListExtra("deleteList");
                    if (deleteList != null && deleteList.size() > 0){
                        for (int i=0;i<deleteList.size();i++){
                            // Unboxing to int makes remove take a list index, not an Integer
                            // object to match.
                            int pos = deleteList.get(i);
                            imageFiles.remove(pos);
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 将选择的图片添加到列表中
     * @param images
     */
    private void addImages(List<String> images){
        // Null or empty input does nothing, and the grid is not refreshed.
        if (images != null && images.size() > 0){
            for (int i=0;i<images.size();i++){
                String fileName = images.get(i);
                QTaskFile taskFile = photoHelper.buildTaskFile(fileName);
                // Ties each photo to this task by setting its group GUID to the task GUID.
                taskFile.setTfGroupGuid(task.getTskGuid());
                //判断是否重复
                boolean isExist = false;
                if (imageFiles != null && imageFiles.size() > 0){
                    for (int j=0;j<imageFiles.size();j++){
                        QTaskFile currentFile = imageFiles.get(j);
                        // Duplicates are found by file name. Picking a.jpg when a.jpg is already
                        // listed skips it with a toast, while the other new images are still
                        // added.
                        if (currentFile.getTfFileName().equals(taskFile.getTfFileName())){
                            isExist = true;
                            break;
                        }
                    }
                }

                if (isExist){
                    showToast("你选择的重复图片被忽略！");
                }else {
                    imageFiles.add(taskFile);
                }
            }
            imageAdapter.notifyDataSetChanged();
        }
    }




    /**
     * 初始化数据
     */
    private void initData(){

        // The views are bound only when a task was passed; without one the screen shows a toast
        // and closes.
        task = (STask) getIntent().getSerializableExtra("sTask");
        if (task != null){
            deviceIdText = (TextView) findViewById(R.id.device_id_tv);
            deviceNumberText = (TextView) findViewById(R.id.device_number_tv);
            equipmentText = (TextView) findViewById(R.id.equipment_tv);
            contentText = (TextView) findViewById(R.id.content_tv);
            stateText = (TextView) findViewById(R.id.state_tv);
            remarkEdit = (EditText) findViewById(R.id.remark_et);
            imageGridList = (RecyclerView) findViewById(R.id.image_grid_list);
            submitBtn = (Button) findViewById(R.id.submit_btn);

            //设置适配器
            imageAdapter = new ImageGridAdapter(this,imageFiles);
            imageAdapter.setListener(this);
            // Shows the photos four per row.
            imageGridList.setLayoutManager(new GridLayoutManager(this,4));
            imageGridList.setAdapter(imageAdapter);

            //显示初始化
            deviceIdText.setText(task.getTskDeviceNo());
            deviceNumberText.setText(task.getTskDeviceNumber());
            equipmentText.setText(task.getTskPedName());

            //构建记录列表
            buildTaskResults();


            stateText.setOnClickListener(this);
            submitBtn.setOnClickListener(this);

            //照片选择帮助类
            photoHelper = new PhotoPicker(this);

        }else {
            showToast("参数传递错误");
            finish();
        }

    }


    /**
     * 构建记录选项
     */
    private void buildTaskResults(){
        // Starts a new list on each call, so results are never left over from an earlier build.
        taskResults = new ArrayList<>();

        TaskDetailDao3 dao3 = new TaskDetailDao3(this);
        // Detail and standard pairs for this task are read from the local database by task GUID.
        List<TaskDetailStand> list = dao3.queryDetailsWithStand(task.getTskGuid());
        if (list != null && list.size() > 0){
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            String content = "";
            for (int i=0;i<list.size();i++){
                TaskDetailStand detailStand = list.get(i);
                STaskDetail detail = detailStand.getDetail();
                SStand sStand = detailStand.getStand();
                // Stops at the first pair missing its detail or its standard. The results and
                // content lines built before that point are kept and shown.
                if (detail == null){
                    showToast("获取不到详细信息,请点立即同步！");
                    break;
                }
                if (sStand == null){
                    showToast("获取不到选项信息,请重新同步设备信息！");
                    break;
                }
                // Puts a line break between entries, so the content reads "1、title" then "2、title"
                // on separate lines.
                if (!TextUtils.isEmpty(content)){
                    content += "\n";
                }

                content += ((i+1) + "、" + detail.getTskdTitle());

                STaskResult taskResult = new STaskResult();
                UUID uuid = UUID.randomUUID();
                // Each result gets its loop position as its auto ID, a random GUID and the current
                // time. Its state starts at -1 until submit.
                taskResult.setTrAutoId(i);
                taskResult.setTrGuid(uuid.toString());
                taskResult.setTrAddTime(dateFormat.format(new Date()));//添加时间
                taskResult.setTrSsGuid(sStand.getSsGuid());
                taskResult.setTrTskName(task.getTskPedName());
                taskResult.setTrState(-1);
                taskResult.setTrTskdGuid(detail.getTskdGuid());
                taskResult.setTrTskGuid(detail.getTskdTskGuid());
                taskResult.setTrUnit(sStand.getSsUnit());//单位
                taskResult.setTrTitle(detail.getTskdTitle());//标题

                taskResults.add(taskResult);
            }
            contentText.setText(content);
        }else {
            // A null or empty query shows the sync message and leaves taskResults empty.
            showToast("获取不到详细信息,请点立即同步！");
        }

    }

    @Override
    public void onAddClick() {
        // The picker sends its results back through onActivityResult with request code 66 or
        // 10010.
        photoHelper.showPickDialog();
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this,ViewImageActivity.class);
        // The whole image list and the tapped position go to the viewer with editing on. Deletions
        // come back under request code 10101.
        intent.putExtra("imgPaths",(Serializable)imageFiles);
        intent.putExtra("position",position);
        intent.putExtra("canEdit",true);
        startActivityForResult(intent,10101);
    }

    /**
     * 显示设备状态选项
     */
    private void showStateDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //指定下拉列表的显示数据
        //设置一个下拉的列表选择项
        builder.setItems(stateOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int index) {
                stateText.setText(stateOptions[index]);
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.state_tv:
                showStateDialog();
                break;
            case R.id.submit_btn:
                // Every result gets whatever text stateText shows at this moment as its value.
                String tag = stateText.getText().toString();
                for (int i=0;i<taskResults.size();i++){
                    STaskResult taskResult = taskResults.get(i);
                    taskResult.setTrValue(tag);
                }
                // Starts SaveEquipmentTask with this activity and the message "存存中...".
                SaveEquipmentTask saveEquipmentTask = new SaveEquipmentTask(this,this,"存存中...");
                saveEquipmentTask.execute();
                break;
        }
    }


}
