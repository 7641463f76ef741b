/*
 * Handles the task search reply. It dismisses the progress dialog on any reply and parses the
 * "taskBeans" array into TaskSearchData items. A non-empty list opens the result screen; a null or
 * empty list shows "查询不到记录" (no records found).
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;
import android.content.Context;

import com.evnerel.filepackage.data.TaskSearchData;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

import java.util.List;

class TaskQueryResultCallback extends ToastCallback<String> {
    final TaskQueryActivity activity;
    final ProgressDialog progressDialog;

    TaskQueryResultCallback(TaskQueryActivity activity, Context context, ProgressDialog progressDialog) {
        super(context);
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onReply() {
        super.onReply();
        progressDialog.dismiss();
    }

    @Override
    protected void onSuccess(String msg, String json) {
        super.onSuccess(msg, json);
        JsonMapper<TaskSearchData> jsonMapper = new JsonMapper<>(TaskSearchData.class);
        List<TaskSearchData> taskSearchDataList = jsonMapper.listFromJson(json, "taskBeans");

        if (taskSearchDataList != null && taskSearchDataList.size() > 0) {
            activity.startQueryListActivity(taskSearchDataList);
        } else {
            activity.showToast("查询不到记录");
        }
    }
}
