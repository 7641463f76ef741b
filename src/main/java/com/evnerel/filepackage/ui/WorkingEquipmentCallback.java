/*
 * Refreshes the local equipment base data from a server reply. The progress dialog closes on any
 * reply. On success the reply is parsed into EquipmentBaseInfoData. Its stand, stand item and
 * system parameter lists each replace their local table, and then the equipmentBaseInfo flag is
 * set to "1".
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;
import android.content.Context;

import com.evnerel.filepackage.data.EquipmentBaseInfoData;
import com.evnerel.filepackage.data.SStand;
import com.evnerel.filepackage.data.SStandItem;
import com.evnerel.filepackage.data.SSystemParam;
import com.evnerel.filepackage.dao.StandDao2;
import com.evnerel.filepackage.dao.SystemParamDao;
import com.evnerel.filepackage.util.PreferenceStore;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

import java.util.List;

class WorkingEquipmentCallback extends ToastCallback<String> {
    final WorkingActivity activity;
    final ProgressDialog dialog;

    WorkingEquipmentCallback(WorkingActivity activity, Context context, ProgressDialog dialog) {
        super(context);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onReply() {
        super.onReply();
        // The progress dialog closes when the reply or error arrives.
        dialog.dismiss();
    }

    @Override
    protected void onSuccess(String errorCode, String msg) {
        super.onSuccess(errorCode, msg);

        JsonMapper<EquipmentBaseInfoData> jsonMapper = new JsonMapper<EquipmentBaseInfoData>(EquipmentBaseInfoData.class);
        EquipmentBaseInfoData equipmentBaseInfoData = jsonMapper.fromJson(msg);
        StandDao2 standDao = new StandDao2(activity);
        SystemParamDao systemParamDao = new SystemParamDao(activity);
        List<SStand> sStands = equipmentBaseInfoData.getsStands();
        List<SStandItem> sStandItems = equipmentBaseInfoData.getsStandItems();
        List<SSystemParam> sSystemParams = equipmentBaseInfoData.getsSystemParams();
        // Each table is replaced only when its list is present. A null list keeps the table's old
        // rows, while an empty list still clears the table, because the delete runs before an
        // insert of nothing.
        if (sStands != null) {
            // The delete comes before the insert, so rows from the previous load are not kept
            // alongside the new ones.
            standDao.deleteStands();
            standDao.insertStands(sStands);
        }
        if (sStandItems != null) {
            standDao.deleteStandItems();
            standDao.insertStandItems(sStandItems);
        }

        if (sSystemParams != null) {
            systemParamDao.deleteParams();
            systemParamDao.insertParams(sSystemParams);
        }

        // Set after all three lists are checked, including when every list was null.
        PreferenceStore.putUserString("equipmentBaseInfo", "1");
    }
}
