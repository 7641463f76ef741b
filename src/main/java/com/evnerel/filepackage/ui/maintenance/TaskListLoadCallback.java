package com.evnerel.filepackage.ui.maintenance;

import android.content.Context;

import com.evnerel.filepackage.data.MaintenanceTask;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

import java.util.List;

/**
 * Pages through "pTasks". activity.startRow is the offset of the next page, and 0 means the first
 * page.
 */
class TaskListLoadCallback extends ToastCallback<String> {
    final MaintenanceQueryListActivity activity;

    TaskListLoadCallback(MaintenanceQueryListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void showError(int errorNo, String strMsg) {
        super.showError(errorNo, strMsg);
        // Only errors on later pages reach adapter.pauseMore(); a first-page error shows only the base
        // message.
        if (activity.startRow > 0) {
            activity.adapter.pauseMore();
        }
    }

    @Override
    protected void onSuccess(String headers, String s) {
        super.onSuccess(headers, s);
        List<MaintenanceTask> stasks = new JsonMapper<MaintenanceTask>(MaintenanceTask.class).listFromJson(s, "pTasks");
        if (stasks != null && stasks.size() > 0) {
            if (activity.startRow == 0) {
                activity.adapter.clear();
            }
            activity.adapter.addAll(stasks);
            // Advanced only after a non-empty page; for example, a pageSize of 20 gives offsets 0,
            // 20, 40.
            activity.startRow += activity.pageSize;
        } else {
            // 没有数据
            if (activity.startRow == 0) {
                // An empty first page just stops the refresh indicator.
                activity.recyclerView.setRefreshing(false);
            } else {
                activity.adapter.stopMore();
            }
        }
    }
}
