/*
 * Handles the reply to a submit from RepairTaskAcceptActivity. It closes the progress dialog,
 * reads tskGuid from the JSON reply, and marks that local task with status 3 and the count from
 * countEdit. Then it shows the success message.
 */
package com.evnerel.filepackage.ui;

import android.content.Context;

import com.evnerel.filepackage.dao.TaskDao2;
import com.evnerel.filepackage.net.ToastCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交回调
 *
 */
@SuppressWarnings({"unchecked", "all"})
class SubmitCallback extends ToastCallback<String> {

    final RepairTaskAcceptActivity activity;

    SubmitCallback(RepairTaskAcceptActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onReply() {
        super.onReply();
        // Any progress dialog is closed as soon as the reply arrives.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onSuccess(String tag, String response) {
        super.onSuccess(tag, response);
        String detailGuid = "";

        try {

            JSONObject json = new JSONObject(response);
            // getString throws when tskdGuid is missing, so such a reply skips reading tskGuid and
            // detailGuid stays empty.
            json.getString("tskdGuid");
            String taskGuid = json.getString("tskGuid");
            detailGuid = taskGuid;
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // 更新本地任务状态和数量
        TaskDao2 dao2 = new TaskDao2(activity);
        // countEdit must hold a whole number; otherwise parseInt throws and showSubmitSuccess is
        // not reached.
        dao2.updateCompleteAndCount(detailGuid, 3, Integer.parseInt(activity.countEdit.getText().toString().trim()));

        activity.showSubmitSuccess();
    }

}
