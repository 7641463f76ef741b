/*
 * Upload callback for one repair submission. Success passes the response to handleUploadResult and
 * the file list to TaskFileStorage. Failure shows the server message if it parses. Both paths post
 * the upload message.
 */
package com.evnerel.filepackage.ui;

import com.evnerel.filepackage.data.BaseData;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.UploadCallback;
import com.evnerel.filepackage.util.TaskFileStorage;

import java.util.List;

class RepairUploadRequestListener implements UploadCallback {

    private RepairUploadActivity activity;
    /**
     * Files sent with this request; they are handed to TaskFileStorage only after success.
     */
    private List list;

    RepairUploadRequestListener(RepairUploadActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onSuccess(String response) {
        activity.handleUploadResult(response);
        activity.postUploadMessage();
        TaskFileStorage.uploadRTaskFiles(list);
    }

    @Override
    public void onFailure(String response) {
        JsonMapper<BaseData> mapper = new JsonMapper<>(BaseData.class);
        BaseData data = mapper.fromJson(response);
        // If the body parses to null, no toast is shown, but postUploadMessage still runs.
        if (data != null) {
            activity.showToast(data.getContent());
        }
        activity.postUploadMessage();
    }
}
