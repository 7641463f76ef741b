/*
 * Saves a task for offline upload in the background. doInBackground hands its arguments to
 * saveTaskData, which writes the tasks, task details and the activity's files through their DAOs.
 * It returns a SparseArray with a code at key 0 and a message at key 1. onPostExecute passes that
 * array to handleResult. On code "000000" it shows a non-cancelable dialog offering to go back or
 * to open offline upload; otherwise it shows the message as a toast.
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

/* 保存任务数据线程*/
public class TaskQuerySaveTask extends ProgressAsyncTask {

    final TaskQueryDetailActivity detailActivity;

    /**
     * activity is used for the DAOs and the result dialog. progressOwner only goes to
     * ProgressAsyncTask.
     */
    public TaskQuerySaveTask(TaskQueryDetailActivity activity, BaseActivity progressOwner, String msg) {
        super(progressOwner, msg);
        this.detailActivity = activity;
    }

    /**
     * Expects os[0] to be the task list and os[1] the detail list; the files come from
     * detailActivity.files, not from the arguments. The writes run in the order tasks, details,
     * files. The first write that returns -1 ends the method with code 091126 and a message naming
     * that step.
     */
    protected SparseArray<Object> saveTaskData(Object... os) {

        SparseArray<Object> objectSparseArray = new SparseArray<>();

        try {
            TaskDao taskDao = new TaskDao(detailActivity);
            TaskDetailDao taskDetailDao = new TaskDetailDao(detailActivity);

            List tasks = (List) os[0];
            List details = (List) os[1];

            if (taskDao.insertTasks(tasks) == -1) {
                objectSparseArray.put(0, "091126");
                objectSparseArray.put(1, "保存数据出错！任务表");
                return objectSparseArray;
            }
            if (taskDetailDao.saveAll(details) == -1) {
                objectSparseArray.put(0, "091126");
                objectSparseArray.put(1, "保存数据出错！任务详细表");
                return objectSparseArray;
            }
            if (new TaskFileDao(detailActivity).insertFiles(detailActivity.files) == -1) {
                objectSparseArray.put(0, "091126");
                objectSparseArray.put(1, "保存数据出错！文件表");
                return objectSparseArray;
            }
            objectSparseArray.put(0, "000000");
            objectSparseArray.put(1, "操作成功");
        } catch (Exception e) {
            // Reached for any exception, for example fewer than two arguments or an argument that
            // is not a List. The put() calls overwrite keys 0 and 1 if they were already set.
            objectSparseArray.put(0, "091102");
            objectSparseArray.put(1, "未知错误");
            e.printStackTrace();
        }
        return objectSparseArray;
    }

    @Override
    protected void handleResult(SparseArray<Object> objectSparseArray) {
        super.handleResult(objectSparseArray);
        // Both entries are required, so a null or one-entry array produces no dialog and no toast
        // here.
        if (objectSparseArray != null && objectSparseArray.size() > 1) {
            String code = (String) objectSparseArray.get(0);
            String msg = (String) objectSparseArray.get(1);
            if ("000000".equals(code)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(detailActivity);
                builder.setMessage("信息已保存，请到离线上传功能进行查阅与上传，谢谢！");
                // Both buttons get listeners that hold this task and reach detailActivity through
                // it. Because setCancelable(false) is set, the dialog closes only through one of
                // these buttons.
                builder.setNegativeButton("返回", new TaskQuerySaveExitListener(this));
                builder.setPositiveButton("前往提交", new TaskQueryOfflineUploadListener(this));
                builder.setCancelable(false);
                builder.create().show();
            } else {
                detailActivity.showToast(msg);
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return saveTaskData(objects);
    }

    @Override
    protected void onPostExecute(Object object) {
        // The cast holds because doInBackground returns the SparseArray built by saveTaskData.
        handleResult((SparseArray<Object>) object);
    }
}
