/*
 * Refreshes the local maintenance standards from a server reply. The dialog closes on any reply.
 * On success the parsed MaintenanceBaseData supplies stand and stand item lists, each of which
 * replaces its table through StandDao, and then the maintenanceBaseInfo flag is set to "1".
 */
package com.evnerel.filepackage.ui;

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

class WorkingMaintenanceCallback extends ToastCallback<String> {
    final WorkingActivity activity;
    final ProgressDialog dialog;

    WorkingMaintenanceCallback(WorkingActivity activity, Context context, ProgressDialog dialog) {
        super(context);
        this.activity = activity;
        this.dialog = dialog;

    }

    @Override
    public void onReply() {
        super.onReply();
        // The dialog closes when the reply or error arrives.
        dialog.dismiss();
    }

    @Override
    protected void onSuccess(String errorCode, String msg) {
        super.onSuccess(errorCode, msg);
        JsonMapper<MaintenanceBaseData> jsonMapper = new JsonMapper<MaintenanceBaseData>(MaintenanceBaseData.class);
        MaintenanceBaseData data = jsonMapper.fromJson(msg);
        List<PStand> stands = data.getpStands();
        List<PStandItem> standItems = data.getpStandItems();
        StandDao standDao = new StandDao(activity);

        // A null list leaves its table untouched. A non-null list, even an empty one, first wipes
        // the table and then inserts the new rows.
        if (stands != null) {
            standDao.deleteAllStands();
            standDao.insertStands(stands);
        }

        if (standItems != null) {
            standDao.deleteAllStandItems();
            standDao.insertStandItems(standItems);
        }
        // Written after both lists are checked, whether or not either list was present in the
        // reply.
        PreferenceStore.putUserString("maintenanceBaseInfo", "1");
    }
}
