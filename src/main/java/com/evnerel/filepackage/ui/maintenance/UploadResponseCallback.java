/*
 * Upload result callback for the upload screen. On success it reads tskdGuid from the reply, marks
 * the matching task items with state 1, shows a toast and calls sendUpdateMessage. On failure it
 * shows the content mapped from the reply, or the raw text when mapping yields null, and also
 * calls sendUpdateMessage.
 */
package com.evnerel.filepackage.ui.maintenance;

import com.evnerel.filepackage.dao.MaintenanceTaskItemDao;
import com.evnerel.filepackage.data.BaseData;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.UploadCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UploadResponseCallback implements UploadCallback{
    final MaintenanceUploadActivity activity;

    UploadResponseCallback(MaintenanceUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        String tskdGuid = "";
        try {
            tskdGuid = new JSONObject(json).getString("tskdGuid");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 修改状态
        new MaintenanceTaskItemDao(activity).updateStateByTaskGuid(tskdGuid, 1);
        activity.showToast("上传成功");

        activity.sendUpdateMessage();
    }

    @Override
    public void onFailure(String json) {
        BaseData baseData = new JsonMapper<BaseData>(BaseData.class).fromJson(json);
        activity.showToast(baseData != null ? baseData.getContent() : json);

        activity.sendUpdateMessage();
    }
}
