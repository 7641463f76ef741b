/*
 * Saves a finished maintenance task on a background thread and then asks the user how to continue.
 * saveMaintenance writes the typed text into every task item, sets the parent task's status,
 * converts the during and after files into RTaskFile rows and saves them. It reports a code and a
 * message at keys 0 and 1 of a SparseArray. On the UI thread, handleResult either shows a dialog
 * whose buttons finish the activity or open MaintenanceUploadActivity, or shows the message as a
 * toast.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.support.v7.app.AlertDialog;
import android.util.SparseArray;
import android.widget.Toast;

import com.evnerel.filepackage.bean.QTaskFile;
import com.evnerel.filepackage.dao.MaintenanceTaskDao;
import com.evnerel.filepackage.dao.MaintenanceTaskItemDao;
import com.evnerel.filepackage.dao.TaskFileDao2;
import com.evnerel.filepackage.data.MaintenanceTaskItem;
import com.evnerel.filepackage.data.RTaskFile;
import com.evnerel.filepackage.task.ProgressAsyncTask;
import com.evnerel.filepackage.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SaveMaintenanceTask extends ProgressAsyncTask {
    private String projectName;
    private String remark;
    final StartMaintenanceActivity activity;

    // 构造函数
    public SaveMaintenanceTask(StartMaintenanceActivity activity, BaseActivity baseActivity, String content) {
        super(baseActivity, content);
        this.activity = activity;
        // Both text fields are read here at construction, so the background step uses these copies
        // and never touches the views.
        this.projectName = activity.remarkEdit.getText().toString();
        this.remark = activity.empNameEdit.getText().toString();
    }

    protected SparseArray<Object> saveMaintenance(Object... params) {

        SparseArray<Object> result = new SparseArray<>();
        try {

            // 保存明细
            MaintenanceTaskItemDao itemDao = new MaintenanceTaskItemDao(activity);
            // Read before the item loop; this guid names the parent whose status changes once
            // every item has been updated.
            String tskGuid = activity.task.getTskGuid(); // 保存父任务编号
            // Every item gets the same remark and is updated one at a time. With an empty list no
            // items change, but the parent status is still set.
            for (MaintenanceTaskItem maintenanceTaskItem : activity.taskItems) {
                // 添加巡检人名字
                maintenanceTaskItem.setTskiRemark(remark);
                itemDao.updateItem(maintenanceTaskItem);
            }
            // 保存主记录
            MaintenanceTaskDao taskDao = new MaintenanceTaskDao(activity);
            // Sets the task's completion state to 3 and stores projectName as its remark.
            taskDao.updateParentTaskStatus(tskGuid, 3, projectName);

            // 保存文件
            List<RTaskFile> samples = new ArrayList<>();
            List<QTaskFile> files = new ArrayList<>();// 待处理的文件列表
            // Either file list may be null. Only non-null lists are copied, with duringFiles
            // placed before afterFiles.
            if (activity.duringFiles != null) {
                files.addAll(activity.duringFiles);
            }
            if (activity.afterFiles != null) {
                files.addAll(activity.afterFiles);
            }
            if (files.size() > 0) {
                for (int i = 0; i < files.size(); i++) {
                    RTaskFile rFile = new RTaskFile();
                    QTaskFile qFile = files.get(i);
                    rFile.setTfAddTime(qFile.getTfAddTime());
                    rFile.setTfAutoId(qFile.getTfAutoId());
                    rFile.setTfFileName(qFile.getTfFileName());
                    rFile.setTfFrom(qFile.getTfFrom());
                    rFile.setTfGroupGuid(qFile.getTfGroupGuid());
                    rFile.setTfPath(qFile.getTfPath());
                    // Concatenation turns the type into text, so a type of 2 is stored as "2".
                    rFile.setTfType(qFile.getTfType() + "");
                    rFile.setTfUrl(qFile.getUrl());
                    samples.add(rFile);
                }
            }
            // 执行保存
            TaskFileDao2 fileDao2 = new TaskFileDao2(activity);
            // saveAll runs even with an empty list. Only a return of -1 counts as failure, which
            // puts the error code and message and returns early.
            long size = fileDao2.saveAll(samples);
            if (size == -1) {
                result.put(0, "091126");
                result.put(1, "保存数据出错！");
                return result;
            }

            result.put(0, "000000");
            result.put(1, "操作成功");
        } catch (Exception ex) {
            // Any exception in the steps above ends up here and sets this code and message in
            // place of a normal result.
            result.put(0, "091102");
            result.put(1, "未知错误");

            ex.printStackTrace();
        }
        return result;
    }

    @Override
    protected void handleResult(SparseArray<Object> result) {
        super.handleResult(result);
        // A null result, or one with fewer than two entries, shows nothing.
        if (result != null && result.size() > 1) {
            String errorCode = (String) result.get(0);
            String errorMsg = (String) result.get(1);
            if ("000000".equals(errorCode)) {
                // 提示用户保存成功
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                String msg = "信息已保存，点击“继续保养”去保养任务，当完成所有任务时请“前往提交”！";
                builder.setMessage(msg);
                builder.setNegativeButton("继续保养", new ExitOnClickListener(this));
                builder.setPositiveButton("前往提交", new UploadOnClickListener(this));
                // Not cancelable, so the user must pick one of the two buttons, and each of them
                // finishes the activity.
                builder.setCancelable(false);
                builder.create().show();
            } else {
                // Any code other than "000000" shows its message as a short toast.
                Toast.makeText(activity.getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    // 后台线程方法
    @Override
    protected Object doInBackground(Object[] args) {
        return saveMaintenance(args);
    }

    // UI线程方法
    @Override
    protected void onPostExecute(Object result) {
        this.handleResult((SparseArray<Object>) result);
    }
}
