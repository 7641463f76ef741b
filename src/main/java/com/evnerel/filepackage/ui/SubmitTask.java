package com.evnerel.filepackage.ui;

import android.support.v7.app.AlertDialog;
import android.util.SparseArray;

import com.evnerel.filepackage.bean.QTaskFile;
import com.evnerel.filepackage.bean.RTaskOther;
import com.evnerel.filepackage.dao.TaskDao2;
import com.evnerel.filepackage.dao.TaskDetailDao2;
import com.evnerel.filepackage.dao.TaskFileDao2;
import com.evnerel.filepackage.dao.TaskOtherDao;
import com.evnerel.filepackage.dao.TaskRepairUserDao;
import com.evnerel.filepackage.data.RTaskFile;
import com.evnerel.filepackage.task.ProgressAsyncTask;
import com.evnerel.filepackage.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SubmitTask extends ProgressAsyncTask {

    final RepairTaskFinishActivity finishActivity;

    public SubmitTask(RepairTaskFinishActivity activity, BaseActivity progressOwner,
                      String message) {
        super(progressOwner, message);
        this.finishActivity = activity;
    }

    /**
     * params must hold an RTaskOther at index 0 and a List of users at index 1; a wrong type or a
     * short array throws and ends up in the catch below.
     */
    protected SparseArray<Object> saveTask(Object... params) {
        SparseArray<Object> result = new SparseArray<Object>();
        try {
            RTaskOther rTaskOther = (RTaskOther) params[0];
            List usersList = (List) params[1];
            TaskOtherDao taskOtherDao = new TaskOtherDao(finishActivity);
            List<RTaskOther> rTaskOthers = new ArrayList<RTaskOther>();
            rTaskOthers.add(rTaskOther);
            taskOtherDao.insertAll(rTaskOthers);
            TaskRepairUserDao taskRepairUserDao = new TaskRepairUserDao(finishActivity);
            taskRepairUserDao.insertAll(usersList);
            List<RTaskFile> rTaskFiles = new ArrayList<RTaskFile>();

            // Each selected QTaskFile is copied field by field into a new RTaskFile. tfType is
            // turned into a string, so 2 becomes "2". With no selected files, an empty list is
            // saved.
            if (finishActivity.selectedFiles != null && finishActivity.selectedFiles.size() > 0) {
                for (int j = 0; j < finishActivity.selectedFiles.size(); j++) {
                    RTaskFile rTaskFile = new RTaskFile();
                    QTaskFile qTaskFile = finishActivity.selectedFiles.get(j);

                    rTaskFile.setTfAddTime(qTaskFile.getTfAddTime());
                    rTaskFile.setTfAutoId(qTaskFile.getTfAutoId());
                    rTaskFile.setTfFileName(qTaskFile.getTfFileName());
                    rTaskFile.setTfFrom(qTaskFile.getTfFrom());
                    rTaskFile.setTfGroupGuid(qTaskFile.getTfGroupGuid());
                    rTaskFile.setTfPath(qTaskFile.getTfPath());
                    rTaskFile.setTfType("" + qTaskFile.getTfType());
                    rTaskFile.setTfUrl(qTaskFile.getUrl());

                    rTaskFiles.add(rTaskFile);
                }

            }

            TaskFileDao2 fileDao = new TaskFileDao2(finishActivity);
            long executeResult = fileDao.saveAll(rTaskFiles);
            // A -1 from saveAll skips both status updates, so only the error code and message are
            // returned.
            if (executeResult == -1) {
                result.put(0, "091126");
                result.put(1, "保存数据出错！");
            } else {
                TaskDetailDao2 taskDetailDao = new TaskDetailDao2(finishActivity);
                taskDetailDao.updateComplete(finishActivity.tskdGuid, 1);
                TaskDao2 taskDao = new TaskDao2(finishActivity);

                // These are the same values, 1 and 5, that FinishSubmitCallback writes after an
                // upload.
                taskDao.updateComplete(finishActivity.rTask.getTskGuid(), 5);
                result.put(0, "000000");
                result.put(1, "操作成功");

            }

        } catch (Exception e) {
            // Any exception, including bad casts and DAO errors, still fills both keys, so
            // handleResult can show the message.
            result.put(0, "091102");
            result.put(1, "未知错误");
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void handleResult(SparseArray<Object> result) {
        super.handleResult(result);
        // Both keys are required; a result with fewer entries shows nothing.
        if (result != null && result.size() > 1) {
            String code = (String) result.get(0);
            String msg = (String) result.get(1);
            if ("000000".equals(code)) {
                // Set before the dialog so that FinishSubmitCallback skips uploading selectedFiles
                // on a later success in this activity.
                finishActivity.saveOnly = true;
                AlertDialog.Builder builder = new AlertDialog.Builder(finishActivity);
                builder.setMessage("信息已保存，请到离线上传功能进行查阅与上传，谢谢！");
                builder.setNegativeButton("继续", new RepairTaskFinishListener(SubmitTask.this));
                builder.setPositiveButton("前往提交", new RepairUploadRestartListener(SubmitTask.this));
                // Not cancelable, so the user must pick one of the two buttons; both listeners
                // receive this task.
                builder.setCancelable(false);
                builder.create().show();

            } else {
                finishActivity.showToast(msg);
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return saveTask(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleResult((SparseArray<Object>) o);
    }

}
