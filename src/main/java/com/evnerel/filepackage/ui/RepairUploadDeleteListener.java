/*
 * Confirms deletion of the checked upload records. For each checked row it clears the flag, loads
 * the row's files and passes them to TaskFileStorage, deletes the file and record rows, and
 * removes the row from both the list and the adapter.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

import com.evnerel.filepackage.bean.RTaskOther;
import com.evnerel.filepackage.bean.UploadRepairBean;
import com.evnerel.filepackage.dao.TaskFileDao2;
import com.evnerel.filepackage.dao.TaskOtherDao;
import com.evnerel.filepackage.util.TaskFileStorage;

class RepairUploadDeleteListener implements DialogInterface.OnClickListener{

    private RepairUploadActivity activity;

    RepairUploadDeleteListener(RepairUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Removes every checked record together with its stored files
        for (int i = activity.repairs.size() - 1; i >= 0; i--) {
            // Indexes are visited from the end, so removing row i does not shift rows not yet
            // checked. For example, with rows 1 and 3 checked, row 3 is removed first and row 1
            // keeps its index.
            if (activity.checkedStates.get(i)) {
                // The flag is reset because checkedStates is keyed by position and is not shifted
                // when a row is removed.
                activity.checkedStates.put(i, false);
                UploadRepairBean bean = activity.repairs.get(i);
                RTaskOther other = bean.getTaskOther();
                TaskOtherDao otherDao = new TaskOtherDao(activity);
                TaskFileDao2 fileDao2 = new TaskFileDao2(activity);
                // Files are looked up by the detail guid before their rows are deleted with that
                // same guid.
                bean.setFiles(fileDao2.getByGroupGuid(other.getTskoTskdGuid()));
                TaskFileStorage.uploadRTaskFiles(bean.getFiles());
                fileDao2.deleteByGroupGuid(other.getTskoTskdGuid());
                otherDao.deleteByGuid(other.getTskoGuid());
                activity.repairs.remove(i);
                activity.adapter.remove(i);
                // One toast is shown for each deleted record.
                activity.showToast("记录已删除完成");
            }
        }
    }
}
