package com.evnerel.filepackage.ui;

import com.evnerel.filepackage.dao.TaskDao2;
import com.evnerel.filepackage.dao.TaskDetailDao2;
import com.evnerel.filepackage.dao.TaskOtherDao;
import com.evnerel.filepackage.data.BaseData;
import com.evnerel.filepackage.util.TaskFileStorage;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.UploadCallback;

import org.json.JSONException;
import org.json.JSONObject;

class FinishSubmitCallback implements UploadCallback {

    final RepairTaskFinishActivity activity;

    FinishSubmitCallback(RepairTaskFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        String tskdGuid = "";
        String tskoGuid = "";
        String tskGuid = "";
        try {
            JSONObject object = new JSONObject(response);
            // The keys are read in order in one try block, so a missing key leaves it and every
            // later key empty; for example, a missing tskGuid also leaves tskoGuid empty.
            tskdGuid = object.getString("tskdGuid");
            tskGuid = object.getString("tskGuid");
            tskoGuid = object.getString("tskoGuid");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new TaskOtherDao(activity).deleteByGuid(tskoGuid);
        new TaskDao2(activity).updateComplete(tskGuid, 5);
        new TaskDetailDao2(activity).updateComplete(tskdGuid, 1);

        if (RepairTaskFinishActivity.loadingDialog != null) RepairTaskFinishActivity.loadingDialog.dismiss();
        // Files are uploaded only when saveOnly is false; SubmitTask sets it to true after a local
        // save.
        if (!activity.saveOnly) {
            TaskFileStorage.uploadQTaskFiles(activity.selectedFiles);
        }
        activity.showSuccessDialog();
    }

    @Override
    public void onFailure(String response) {
        JsonMapper<BaseData> mapper = new JsonMapper<>(BaseData.class);
        BaseData data = mapper.fromJson(response);
        activity.showToast(data != null ? data.getContent() : response);
        if (RepairTaskFinishActivity.loadingDialog != null) RepairTaskFinishActivity.loadingDialog.dismiss();
    }
}
