package com.evnerel.filepackage.ui;

import android.content.Context;

import com.evnerel.filepackage.dao.TaskDao2;
import com.evnerel.filepackage.dao.TaskDetailDao2;
import com.evnerel.filepackage.dao.TaskOtherDao;
import com.evnerel.filepackage.net.ToastCallback;

import org.json.JSONException;
import org.json.JSONObject;

class FinishSubmitRequestCallback extends ToastCallback<String> {

    final RepairTaskFinishActivity activity;

    FinishSubmitRequestCallback(RepairTaskFinishActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onReply() {
        super.onReply();
        // The shared static loading dialog is closed when the reply arrives, if one exists.
        if (RepairTaskFinishActivity.loadingDialog != null) RepairTaskFinishActivity.loadingDialog.dismiss();
    }

    @Override
    protected void onSuccess(String code, String result) {
        super.onSuccess(code, result);
        String tskdGuid = "";
        String tskoGuid = "";
        String tskGuid = "";
        try {
            JSONObject object = new JSONObject(result);
            // Keys are read in order, so one that fails leaves itself and the later ones empty;
            // without tskdGuid all three stay empty and each DAO call gets the empty string.
            tskdGuid = object.getString("tskdGuid");
            tskGuid = object.getString("tskGuid");
            tskoGuid = object.getString("tskoGuid");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new TaskOtherDao(activity).deleteByGuid(tskoGuid);
        new TaskDao2(activity).updateComplete(tskGuid, 5);
        new TaskDetailDao2(activity).updateComplete(tskdGuid, 1);
        activity.showSuccessDialog();
    }
}
