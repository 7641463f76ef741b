/*
 * Upload callback for RepairTaskAcceptActivity. On success it marks the local task with status 3,
 * closes the progress dialog, shows the success message and uploads the shared selectedFiles. On
 * failure it shows the server message or the raw response.
 */
package com.evnerel.filepackage.ui;

import com.evnerel.filepackage.data.BaseData;
import com.evnerel.filepackage.dao.TaskDao2;
import com.evnerel.filepackage.util.TaskFileStorage;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.UploadCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传回调
 */
class SubmitResultCallback implements UploadCallback {

    final RepairTaskAcceptActivity activity;

    SubmitResultCallback(RepairTaskAcceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        String taskGuid = "";

        try {
            JSONObject json = new JSONObject(response);
            // A reply without tskdGuid throws here, which leaves taskGuid empty for the update
            // below.
            json.getString("tskdGuid");
            taskGuid = json.getString("tskGuid");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // 更新本地任务状态
        TaskDao2 dao2 = new TaskDao2(activity);
        dao2.updateComplete(taskGuid, 3);

        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        activity.showSubmitSuccess();
        // Runs after the success message and passes the same static list that ImageImportTask
        // fills.
        TaskFileStorage.uploadQTaskFiles(RepairTaskAcceptActivity.selectedFiles);
    }

    @Override
    public void onFailure(String response) {
        // 解析并提示
        JsonMapper mapper = new JsonMapper(BaseData.class);
        BaseData data = (BaseData) mapper.fromJson(response);
        // Falls back to the raw response text when it cannot be parsed as BaseData.
        activity.showToast(data != null ? data.getContent() : response);
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }

}
