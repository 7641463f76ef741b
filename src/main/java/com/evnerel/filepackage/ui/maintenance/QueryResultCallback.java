/*
 * Network callback for the maintenance query. The progress dialog is dismissed as soon as a reply
 * arrives. On success, the "pTasks" list parsed from the body is opened as a result list, or a
 * toast is shown when the list is null or empty.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.app.ProgressDialog;
import android.content.Context;

import com.evnerel.filepackage.data.MaintenanceTask;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

import java.util.List;

class QueryResultCallback extends ToastCallback<String> {
    final MaintenanceQueryActivity activity;
    final ProgressDialog dialog;

    QueryResultCallback(MaintenanceQueryActivity activity, Context context,
                        ProgressDialog dialog) {
        super(context);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onReply() {
        super.onReply();
        // The progress dialog is dismissed as soon as the reply arrives.
        dialog.dismiss();
    }

    @Override
    protected void onSuccess(String headers, String s) {
        super.onSuccess(headers, s);
        List<MaintenanceTask> children = new JsonMapper<MaintenanceTask>(
                MaintenanceTask.class).listFromJson(s, "pTasks");

        // A null list and an empty list are handled alike, so openQueryList only receives a list
        // with at least one task.
        if (children != null && children.size() > 0) {
            activity.openQueryList(children);
        } else {
            activity.showToast("查询不到记录");
        }
    }
}
