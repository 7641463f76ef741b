/*
 * Handles the server reply to adding a repair task from RepairTaskAddActivity. onReply closes the
 * activity's progress dialog. On success it reads tskGuid from the JSON result, marks that task
 * with value 3 through TaskDao2 and shows the success dialog.
 */
package com.evnerel.filepackage.ui;

import android.content.Context;

import com.evnerel.filepackage.dao.TaskDao2;
import com.evnerel.filepackage.net.ToastCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AddTaskCallback extends ToastCallback<String> {

    final RepairTaskAddActivity activity;

    AddTaskCallback(RepairTaskAddActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onReply() {
        super.onReply();
        // Closes the activity's progress dialog as the reply arrives. The null check covers a
        // dialog that was never created.
        if (activity.progressDialog != null) activity.progressDialog.dismiss();

    }

    @Override
    protected void onSuccess(String code, String result) {
        super.onSuccess(code, result);
        // Stays empty if the result is not JSON or has no tskGuid, and updateComplete then still
        // receives the empty string.
        String tskGuid = "";
        try {
            JSONObject object = new JSONObject(result);
            tskGuid = object.getString("tskGuid");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new TaskDao2(activity.getApplicationContext()).updateComplete(tskGuid, 3);
        activity.showSuccessDialog();
    }
}
