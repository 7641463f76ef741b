/*
 * Handles the reply to one maintenance upload started by MaintenanceUploadActivity. onReply sends
 * the activity an update message. A successful reply also reads the task guid from the JSON data,
 * sets that task's items to state 1 in the local database and shows a toast.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.content.Context;

import com.evnerel.filepackage.dao.MaintenanceTaskItemDao;
import com.evnerel.filepackage.net.ToastCallback;

import org.json.JSONException;
import org.json.JSONObject;

class MaintenanceUploadCallback extends ToastCallback<String> {

    final MaintenanceUploadActivity uploadActivity;

    MaintenanceUploadCallback(MaintenanceUploadActivity uploadActivity, Context context) {
        super(context);
        this.uploadActivity = uploadActivity;
    }

    @Override
    public void onReply() {
        super.onReply();
        uploadActivity.sendUpdateMessage();
    }

    @Override
    protected void onSuccess(String msg, String data) {
        super.onSuccess(msg, data);
        String tskGuid = "";
        try {
            JSONObject object = new JSONObject(data);
            // The key read from the reply is tskdGuid.
            tskGuid = object.getString("tskdGuid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MaintenanceTaskItemDao dao = new MaintenanceTaskItemDao(uploadActivity);
        // State 1 is written for every item under this task guid, not for a single item.
        dao.updateStateByTaskGuid(tskGuid, 1);
        uploadActivity.showToast("上传成功");
    }

}
