package com.evnerel.filepackage.ui;

import com.evnerel.filepackage.dao.TaskDao2;
import com.evnerel.filepackage.data.BaseData;
import com.evnerel.filepackage.util.TaskFileStorage;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.UploadCallback;

import org.json.JSONException;
import org.json.JSONObject;

class TaskSubmitCallback implements UploadCallback {

    final RepairTaskAddActivity activity;

    TaskSubmitCallback(RepairTaskAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // Stays empty when the response is not JSON or has no tskGuid; updateComplete then still
        // receives the empty string.
        String tskGuid = "";
        try {
            JSONObject object = new JSONObject(response);
            tskGuid = object.getString("tskGuid");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new TaskDao2(activity.getApplicationContext()).updateComplete(tskGuid, 3);
        if (activity.progressDialog != null) activity.progressDialog.dismiss();
        activity.showSuccessDialog();

        TaskFileStorage.uploadQTaskFiles(activity.fileList);
    }

    @Override
    public void onFailure(String response) {
        JsonMapper<BaseData> mapper = new JsonMapper<>(BaseData.class);
        BaseData data = mapper.fromJson(response);
        activity.showToast(data != null ? data.getContent() : response);
        if (activity.progressDialog != null) activity.progressDialog.dismiss();
    }
}
