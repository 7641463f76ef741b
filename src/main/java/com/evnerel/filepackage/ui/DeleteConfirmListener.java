/*
 * When the confirm button is pressed, deletes every checked upload record from the database, from
 * the in-memory list and from the adapter, at the same index in each.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

import com.evnerel.filepackage.bean.QTaskDetail;
import com.evnerel.filepackage.bean.UploadBean;
import com.evnerel.filepackage.dao.TaskDetailDao;
import com.evnerel.filepackage.dao.TaskFileDao;
import com.evnerel.filepackage.util.TaskFileStorage;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final OfflineUploadActivity activity;

    DeleteConfirmListener(OfflineUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        //从后往前遍历，删除条目后前面的位置不变
        for (int j = activity.uploadList.size() - 1; j >= 0; j--) {
            // Example: with rows 0 and 2 checked out of 3, index 2 goes first and then index 0,
            // and neither removal shifts the other. Each matching row clears its checked flag and
            // shows one toast.
            if (activity.checkedStates.get(j)) {
                activity.checkedStates.put(j, false);
                UploadBean bean = activity.uploadList.get(j);
                //将选中的记录从数据库删除
                QTaskDetail taskDetail = bean.getTaskDetail();
                // The detail rows and the file rows are both removed by the same task detail guid.
                new TaskDetailDao(OfflineUploadActivity.appContext).deleteByGuid(taskDetail.getTskdGuid());
                new TaskFileDao(OfflineUploadActivity.appContext).deleteByGuid(taskDetail.getTskdGuid());
                activity.uploadList.remove(j);
                activity.adapter.remove(j);
                TaskFileStorage.uploadQTaskFiles(bean.getFiles());
                activity.showToast("记录已删除完成");
            }
        }
    }
}
