package com.evnerel.filepackage.ui;

import android.content.Context;

import com.evnerel.filepackage.dao.TaskDao2;
import com.evnerel.filepackage.net.ToastCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CancelSubmitRequestCallback extends ToastCallback<String> {

    final RepairTaskCancelActivity activity;

    CancelSubmitRequestCallback(RepairTaskCancelActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onReply() {
        super.onReply();
        // Any activity progress dialog is closed when the reply arrives. The null check allows for one
        // never created.
        if (activity.progressDialog != null) activity.progressDialog.dismiss();
    }

    @Override
    protected void onSuccess(String code, String result) {
        super.onSuccess(code, result);
        // Left empty when parsing fails, and updateComplete still receives it.
        String tskGuid = "";
        try {
            JSONObject object = new JSONObject(result);
            tskGuid = object.getString("tskGuid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new TaskDao2(activity.context).updateComplete(tskGuid, 7);
        activity.showSuccessDialog();

    }
}
