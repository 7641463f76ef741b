/*
 * Completes a file upload from the detail screen. On success it hands the files to
 * TaskFileStorage.uploadQTaskFiles, removes the local detail and closes the dialog. On failure it
 * shows the content of the parsed BaseData reply, or the raw text if parsing gives null, and then
 * closes the dialog.
 */
package com.evnerel.filepackage.ui;

import com.evnerel.filepackage.data.BaseData;
import com.evnerel.filepackage.util.TaskFileStorage;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.UploadCallback;

class TaskQueryUploadCallback implements UploadCallback {
    final TaskQueryDetailActivity activity;

    TaskQueryUploadCallback(TaskQueryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String msg) {
        TaskFileStorage.uploadQTaskFiles(activity.files);
        activity.deleteLocalDetail(msg);
        activity.progressDialog.dismiss();
    }

    @Override
    public void onFailure(String msg) {
        JsonMapper<BaseData> jsonMapper = new JsonMapper<BaseData>(BaseData.class);
        BaseData base = jsonMapper.fromJson(msg);
        activity.showToast(base != null ? base.getContent() : msg);
        activity.progressDialog.dismiss();
    }
}
