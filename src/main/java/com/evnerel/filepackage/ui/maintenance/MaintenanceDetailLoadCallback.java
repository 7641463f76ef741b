/*
 * Parses a successful detail reply into a MaintenanceDetail and appends it to
 * MaintenanceDetailActivity's adapter. The items go in first and the task details after them, so
 * both appear in one list in that order.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.content.Context;

import com.evnerel.filepackage.data.MaintenanceDetail;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

class MaintenanceDetailLoadCallback extends ToastCallback<String> {

    final MaintenanceDetailActivity detailActivity;

    MaintenanceDetailLoadCallback(MaintenanceDetailActivity detailActivity, Context context) {
        super(context);
        this.detailActivity = detailActivity;
    }

    @Override
    protected void onSuccess(String msg, String data) {
        super.onSuccess(msg, data);
        JsonMapper<MaintenanceDetail> mapper = new JsonMapper<>(MaintenanceDetail.class);
        MaintenanceDetail detail = mapper.fromJson(data);
        detailActivity.adapter.addAll(detail.getItems());
        detailActivity.adapter.addAll(detail.getTaskDetails());
    }
}
