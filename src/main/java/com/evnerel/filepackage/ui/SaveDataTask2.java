/*
 * Saves an inspection in the background by inserting the task list, then the task details, then
 * StartCruiseActivity.attachedFiles into local tables. It stops at the first insert that returns
 * -1. The outcome goes into a SparseArray with a code at key 0 and a message at key 1, which
 * handleResult reads on the UI thread. On success, the user chooses between continuing and going
 * to offline upload.
 */
package com.evnerel.filepackage.ui;

import android.support.v7.app.AlertDialog;
import android.util.SparseArray;

import com.evnerel.filepackage.dao.TaskDao;
import com.evnerel.filepackage.dao.TaskDetailDao;
import com.evnerel.filepackage.dao.TaskFileDao;
import com.evnerel.filepackage.task.ProgressAsyncTask;
import com.evnerel.filepackage.ui.base.BaseActivity;

import java.util.List;

public class SaveDataTask2 extends ProgressAsyncTask {
    final StartCruiseActivity cruiseActivity;

    public SaveDataTask2(StartCruiseActivity activity, BaseActivity context, String message) {
        super(context, message);
        this.cruiseActivity = activity;
    }

    /**
     * params[0] is the task entity list and params[1] the detail list. Each insert runs only if
     * the previous one did not return -1. Nothing here removes rows already written when a later
     * step fails.
     */
    protected SparseArray<Object> saveData(Object... params) {
        SparseArray<Object> returnValue = new SparseArray<>();
        try {
            TaskDao taskDao = new TaskDao(cruiseActivity);
            TaskDetailDao taskDetailDao = new TaskDetailDao(cruiseActivity);
            List taskEntityList = (List) params[0];
            List taskDetailEntityList = (List) params[1];

            long taskResult = taskDao.insertTasks(taskEntityList);
            if (taskResult == -1) {
                // "091126" with "保存数据出错！" (error saving data) marks a failed insert. All three
                // steps use the same pair, so the result does not say which step failed.
                returnValue.put(0, "091126");
                returnValue.put(1, "保存数据出错！");
            } else {

                long taskDetailResult = taskDetailDao.saveAll(taskDetailEntityList);
                if (taskDetailResult == -1) {
                    returnValue.put(0, "091126");
                    returnValue.put(1, "保存数据出错！");
                } else {
                    TaskFileDao taskFileDao = new TaskFileDao(cruiseActivity);
                    long lResult = taskFileDao.insertFiles(StartCruiseActivity.attachedFiles);
                    if (lResult == -1) {
                        returnValue.put(0, "091126");
                        returnValue.put(1, "保存数据出错！");
                    } else {
                        returnValue.put(0, "000000");
                        returnValue.put(1, "操作成功");
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a ClassCastException from the params, yields code "091102"
            // with "未知错误" (unknown error).
            returnValue.put(0, "091102");
            returnValue.put(1, "未知错误");
        }
        return returnValue;
    }

    @Override
    protected void handleResult(SparseArray<Object> result) {
        super.handleResult(result);
        // After the base handling, results with fewer than two entries are ignored. "000000" is
        // the only success code; any other code shows its message as a toast.
        if (result != null && result.size() > 1) {
            String code = (String) result.get(0);
            String msg = (String) result.get(1);
            if ("000000".equals(code)) {
                // keepFiles is set only on the success path, before the dialog appears.
                cruiseActivity.keepFiles = true;
                AlertDialog.Builder uploadAlert = new AlertDialog.Builder(cruiseActivity);
                uploadAlert.setMessage("信息已保存，请到离线上传功能进行查阅与上传，谢谢！");
                uploadAlert.setNegativeButton("继续巡查", new ReviewCancelListener(this));
                uploadAlert.setPositiveButton("前往提交", new UploadNavigateListener(this));
                // The dialog cannot be cancelled, so it closes only through one of its two
                // buttons, and both buttons call refreshGuids.
                uploadAlert.setCancelable(false);
                AlertDialog alert = uploadAlert.create();
                alert.show();
            } else {
                cruiseActivity.showToast(msg);
            }
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return saveData(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // Casts the background result back to the SparseArray built by saveData and handles it
        // without calling super.onPostExecute.
        handleResult((SparseArray<Object>) result);
    }
}
