/*
 * Handles the repair task request. An error stops the list's loading state, and a success replaces
 * the adapter contents with the sent-log records parsed from the reply.
 */
package com.evnerel.filepackage.ui;

import android.content.Context;

import com.evnerel.filepackage.data.RPushSentLog;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

import java.util.List;

class RepairTaskLoadHandler extends ToastCallback<String> {

    final MyRepairTaskActivity activity;

    RepairTaskLoadHandler(MyRepairTaskActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void showError(int status, String errorMsg) {
        super.showError(status, errorMsg);
        activity.recyclerView.stopLoading();
    }

    @Override
    protected void onSuccess(String url, String json) {
        super.onSuccess(url, json);
        // The records sit in the JSON array under the "sentLogs" key. Because of clear followed by
        // addAll, the list shows only the latest reply.
        List<RPushSentLog> sentLogs = new JsonMapper<>(RPushSentLog.class).listFromJson(json, "sentLogs");
        activity.adapter.clear();
        activity.adapter.addAll(sentLogs);
    }
}
