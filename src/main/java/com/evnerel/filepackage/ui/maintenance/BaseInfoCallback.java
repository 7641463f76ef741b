/*
 * Handles the reply to the base-info request from StartMaintenanceActivity.loadBaseInfo. It closes
 * the progress dialog, replaces the stored stands and stand items with the server's lists, marks
 * the base info as loaded in preferences, and then builds the item rows.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.app.ProgressDialog;
import android.content.Context;

import com.evnerel.filepackage.data.MaintenanceBaseData;
import com.evnerel.filepackage.data.PStand;
import com.evnerel.filepackage.data.PStandItem;
import com.evnerel.filepackage.dao.StandDao;
import com.evnerel.filepackage.util.PreferenceStore;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

import java.util.List;

class BaseInfoCallback extends ToastCallback<String> {

    final ProgressDialog progressDialog;
    final StartMaintenanceActivity activity;

    BaseInfoCallback(StartMaintenanceActivity activity, Context context, ProgressDialog progressDialog) {
        super(context);
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onReply() {
        super.onReply();
        // The caller made this dialog non-cancelable, so this dismiss is what closes it.
        progressDialog.dismiss();
    }

    @Override
    protected void onSuccess(String msg, String data) {
        super.onSuccess(msg, data);
        JsonMapper<MaintenanceBaseData> mapper = new JsonMapper<>(MaintenanceBaseData.class);
        MaintenanceBaseData baseData = mapper.fromJson(data);
        List<PStand> stands = baseData.getpStands();
        List<PStandItem> standItems = baseData.getpStandItems();
        StandDao dao = new StandDao(activity);
        // Each table is replaced only when its list is present, so a null list leaves the stored
        // rows untouched instead of wiping them.
        if (stands != null) {
            dao.deleteAllStands();
            dao.insertStands(stands);
        }
        if (standItems != null) {
            dao.deleteAllStandItems();
            dao.insertStandItems(standItems);
        }
        // Any non-empty value here makes StartMaintenanceActivity.onCreate skip this request on
        // later visits and go straight to loadItems.
        PreferenceStore.putUserString("maintenanceBaseInfo", "1");
        activity.loadItems();
    }

}
