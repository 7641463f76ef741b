/*
 * Saves a pushed task offline in the background. buildResult writes tasks, task details and the
 * activity's selectedFiles through three DAOs in that order, stopping at the first -1, and puts a
 * code and a message into a SparseArray. On the main thread, handleResult shows a dialog for code
 * 000000 and a toast for any other code. The dialog's buttons close the screen or open offline
 * upload.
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

public class SaveDataTask extends ProgressAsyncTask {

    public SaveDataTask(QfilePushDetailActivity context, BaseActivity baseActivity, String title) {
        super(baseActivity, title);
        this.pushDetailActivity = context;
    }

    final QfilePushDetailActivity pushDetailActivity;

    /**
     * args[0] must be the task list and args[1] the detail list; a wrong type or too few args is
     * caught as an unknown error. Key 0 holds the code and key 1 the message.
     */
    protected SparseArray<Object> buildResult(Object... args) {
        SparseArray<Object> result = new SparseArray<>();
        try {
            //表Task实体类集合
            List tasks = (List) args[0];
            //表TaskDetail实体类集合
            List details = (List) args[1];

            TaskDao dao = new TaskDao(pushDetailActivity);
            TaskDetailDao detailDao = new TaskDetailDao(pushDetailActivity);

            // Each step returns early on -1, so later tables are not written once one fails, and
            // rows already written stay.
            long ret1 = dao.insertTasks(tasks);
            if (ret1 == -1) {
                result.put(0, "091126");
                result.put(1, "保存数据出错！任务表");
                return result;
            }

            long ret2 = detailDao.saveAll(details);
            if (ret2 == -1) {
                result.put(0, "091126");
                result.put(1, "保存数据出错！任务详细表");
                return result;
            }

            TaskFileDao fileDao = new TaskFileDao(pushDetailActivity);
            long ret3 = fileDao.insertFiles(pushDetailActivity.selectedFiles);
            if (ret3 == -1) {
                result.put(0, "091126");
                result.put(1, "保存数据出错！文件表");
                return result;
            }

            result.put(0, "000000");
            result.put(1, "操作成功");
        } catch (Exception e) {
            result.put(0, "091102");
            result.put(1, "未知错误");
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void handleResult(SparseArray<Object> result) {
        super.handleResult(result);
        // Both the code and the message must be present; a result with fewer entries shows
        // nothing.
        if (result != null && result.size() > 1) {
            String code = (String) result.get(0);
            String msg = (String) result.get(1);
            if ("000000".equals(code)) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this.pushDetailActivity);
                dialog.setMessage("信息已保存，请到离线上传功能进行查阅与上传，谢谢！");
                dialog.setNegativeButton("返回", new ExitDialogListener(SaveDataTask.this));
                dialog.setPositiveButton("前往提交", new OfflineUploadListener(SaveDataTask.this));
                // The dialog cannot be cancelled, so the user has to choose one of the two
                // buttons.
                dialog.setCancelable(false);
                AlertDialog customAlert = dialog.create();
                customAlert.show();
            } else {
                pushDetailActivity.showToast(msg);
            }
        }
    }

    @Override
    protected SparseArray<Object> doInBackground(Object... args) {
        return buildResult(args);
    }

    @Override
    protected void onPostExecute(Object result) {
        // Casts back to the SparseArray that doInBackground returned.
        handleResult((SparseArray<Object>) result);
    }

}
