/*
 * Background runnable that imports picked image paths for RepairTaskAcceptActivity. Each path is
 * decoded, saved through cameraHelper, wrapped in a QTaskFile tied to taskDetailGuid and added to
 * the shared static selectedFiles unless the name is already there. Results are posted to the
 * activity's handler, which does the UI work.
 */
package com.evnerel.filepackage.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evnerel.filepackage.bean.QTaskFile;

import java.io.File;
import java.util.List;

/**
 * 图片导入任务
 *
 */
class ImageImportTask implements Runnable {

    final List list;

    final RepairTaskAcceptActivity activity;

    ImageImportTask(RepairTaskAcceptActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        for (int i = 0; i < list.size(); i++) {
            // 具体压缩和处理耗时
            Bitmap bitmap = BitmapFactory.decodeFile((String) list.get(i));
            // Paths that cannot be decoded are skipped without any message.
            if (bitmap == null) {
                continue;
            }
            File file = activity.cameraHelper.saveAvatar((String) list.get(i), bitmap.getWidth(), bitmap.getHeight());
            QTaskFile taskFile = activity.cameraHelper.buildTaskFile(file.getPath());
            taskFile.setTfGroupGuid(activity.taskDetailGuid);
            // 按文件名判断是否重复
            boolean has = false;
            // Duplicates are found by a linear scan that compares file names only.
            if (RepairTaskAcceptActivity.selectedFiles != null && RepairTaskAcceptActivity.selectedFiles.size() > 0) {
                for (int j = 0; j < RepairTaskAcceptActivity.selectedFiles.size(); j++) {
                    if (((QTaskFile) RepairTaskAcceptActivity.selectedFiles.get(j)).getTfFileName().equals(
                            taskFile.getTfFileName())) {
                        has = true;
                        break;
                    }
                }
            }
            // Each duplicate sends its own stepTwo message, so three duplicates give three toasts.
            if (has) {
                // 发出消息
                activity.handler.sendEmptyMessage(activity.stepTwo);
            } else {
                RepairTaskAcceptActivity.selectedFiles.add(taskFile);
            }
        }
        // Sent once after the loop, even when nothing was imported, so the grid is refreshed and
        // the progress dialog closed when all paths are done.
        activity.handler.sendEmptyMessage(activity.stepOne);
    }

}
