/*
 * Callback for the task-list update request. On success it starts LoadTaskListTask with the
 * response body; that task saves the data locally and later dismisses the progress dialog. It also
 * records the current time, formatted by the activity, under "maintenanceUpdateTime". On an error
 * or a failure it dismisses the dialog itself.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.content.Context;

import com.evnerel.filepackage.util.PreferenceStore;
import com.evnerel.filepackage.net.ToastCallback;

import java.util.Date;

class TaskListUpdateCallback extends ToastCallback<String> {
    final MaintenanceTaskListActivity activity;

    TaskListUpdateCallback(MaintenanceTaskListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void showError(int errorNo, String strMsg) {
        super.showError(errorNo, strMsg);
        activity.progressDialog.dismiss();
    }

    @Override
    protected void onSuccess(String headers, String s) {
        super.onSuccess(headers, s);
        new LoadTaskListTask(activity, activity, "").execute(s);
        // 保存本地更新时间
        PreferenceStore.putUserString("maintenanceUpdateTime", activity.dateFormat.format(new Date()));
    }

    @Override
    protected void onFailure(String headers, String s) {
        super.onFailure(headers, s);
        activity.progressDialog.dismiss();
    }
}
