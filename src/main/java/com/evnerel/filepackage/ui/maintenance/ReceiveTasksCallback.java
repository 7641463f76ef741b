/*
 * Handles the server's reply to a task-receive request. After the progress dialog is dismissed,
 * onSuccess parses the "results" entries. For each entry whose respCode is "0000", it marks every
 * listed child task and then the parent in the local database with the current user's guid and
 * name and status 2. In every success case, the selection is then cleared and the local list
 * reloaded.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.app.ProgressDialog;
import android.content.Context;

import com.evnerel.filepackage.dao.MaintenanceTaskDao;
import com.evnerel.filepackage.data.MaintenanceReceive;
import com.evnerel.filepackage.util.PreferenceStore;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

import java.util.List;

class ReceiveTasksCallback extends ToastCallback<String> {
    final ProgressDialog dialog;
    final MaintenanceTaskListActivity activity;

    ReceiveTasksCallback(MaintenanceTaskListActivity activity, Context context, ProgressDialog dialog) {
        super(context);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onReply() {
        // The confirm progress dialog is dismissed as soon as the reply arrives.
        super.onReply();
        // 对话框消失
        dialog.dismiss();
    }

    @Override
    protected void onSuccess(String headers, String s) {
        super.onSuccess(headers, s);

        List<MaintenanceReceive> receives = new JsonMapper<MaintenanceReceive>(MaintenanceReceive.class).listFromJson(s, "results");

        // 修改客户端状态
        MaintenanceTaskDao taskDao = new MaintenanceTaskDao(activity);
        // 修改接单状态及负责人信息
        String empGuid = PreferenceStore.getUserString("userGuid");
        // The user's guid and name are read once and written onto every task updated below.
        String empName = PreferenceStore.getUserString("userCnName");
        // Records whether any entry matched. For example, three results with one "0000" update one
        // group and still show the toast, while entries with other codes are skipped.
        boolean applied = false;
        for (MaintenanceReceive receive : receives) {
            if ("0000".equals(receive.getRespCode())) {
                String parentTskGuid = receive.getParentTskGuid();
                List<String> tskGuids = receive.getTskGuid();
                // A null tskGuid list skips the children, but the parent is still updated for that
                // entry.
                if (tskGuids != null) {
                    for (int i = 0; i < tskGuids.size(); i++) {
                        taskDao.updateCompleteAndEmployee(tskGuids.get(i), empGuid, empName, 2);
                    }
                }
                taskDao.updateCompleteAndEmployee(parentTskGuid, empGuid, empName, 2);
                applied = true;
            }
        }

        // The toast is shown after the loop, only when at least one entry was applied.
        if (applied) {
            activity.showToast("接单成功！");
        }
        // 清空已选
        activity.checkedItems.clear();
        // 重新读取
        activity.queryLocal();
    }
}
