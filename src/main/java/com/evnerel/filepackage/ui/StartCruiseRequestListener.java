/*
 * Upload callback for a cruise submission. On success it passes the static attachedFiles to
 * TaskFileStorage unless repairCheck is checked, then shows the success dialog. On failure it
 * shows the server message if one parses. Progress closes on both paths.
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;

import com.evnerel.filepackage.data.BaseData;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.UploadCallback;
import com.evnerel.filepackage.util.TaskFileStorage;

class StartCruiseRequestListener implements UploadCallback {

    private StartCruiseActivity activity;
    private ProgressDialog dialog;

    StartCruiseRequestListener(StartCruiseActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String response) {
        // Files are handed to TaskFileStorage only when repairCheck is unchecked.
        if(! activity.repairCheck.isChecked()) {
            TaskFileStorage.uploadQTaskFiles(StartCruiseActivity.attachedFiles);
        }
        activity.showSuccessDialog();
        dialog.dismiss();
    }

    @Override
    public void onFailure(String response) {
        JsonMapper<BaseData> mapper = new JsonMapper<>(BaseData.class);
        BaseData data0 = mapper.fromJson(response);
        if (data0 != null) {
            activity.showToast(data0.getContent());
        }
        dialog.dismiss();
    }
}
