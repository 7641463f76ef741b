package com.evnerel.filepackage.ui;

import com.evnerel.filepackage.dao.TaskDao2;
import com.evnerel.filepackage.data.BaseData;
import com.evnerel.filepackage.util.TaskFileStorage;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.UploadCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Upload response for a cancel request. It marks the task locally with value 7, then uploads the
 * activity's files.
 */
class CancelSubmitCallback implements UploadCallback {

    final RepairTaskCancelActivity activity;

    CancelSubmitCallback(RepairTaskCancelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // A parse error or missing "tskGuid" leaves this initial value, which is still passed to
        // updateComplete.
        String tskGuid = "";
        try {
            JSONObject object = new JSONObject(response);
            tskGuid = object.getString("tskGuid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The local update runs before the dialog closes and the success dialog shows.
        new TaskDao2(activity.context).updateComplete(tskGuid, 7);

        if (activity.progressDialog != null) activity.progressDialog.dismiss();
        activity.showSuccessDialog();

        // The upload starts only after the success dialog has been requested.
        TaskFileStorage.uploadQTaskFiles(activity.fileList);

    }

    @Override
    public void onFailure(String response) {
        // The server's failure body is read as BaseData and its content is shown.
        JsonMapper<BaseData> mapper = new JsonMapper<>(BaseData.class);
        BaseData data = mapper.fromJson(response);
        activity.showToast(data != null ? data.getContent() : response);

        if (activity.progressDialog != null) activity.progressDialog.dismiss();
    }
}
