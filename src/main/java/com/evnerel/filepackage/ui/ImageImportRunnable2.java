package com.evnerel.filepackage.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evnerel.filepackage.bean.QTaskFile;

import java.io.File;
import java.util.List;

/**
 * Compresses each picked image path, turns it into a task file under detailGuid and appends it to
 * the shared attachedFiles unless that file name is already there.
 */
class ImageImportRunnable2 implements Runnable {
    final StartCruiseActivity activity;
    final List list;

    ImageImportRunnable2(StartCruiseActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        for (int i = 0; i < list.size(); i++) {
            Bitmap bitmap = BitmapFactory.decodeFile((String) list.get(i));
            if (bitmap == null) {
                continue;
            }
            // The full bitmap is decoded only to pass its width and height to compressImage.
            File dstImage = activity.photoPicker.saveAvatar((String) list.get(i), bitmap.getWidth(), bitmap.getHeight());
            QTaskFile taskFile = activity.photoPicker.buildTaskFile(dstImage.getPath());
            taskFile.setTfGroupGuid(activity.detailGuid);

            // a file with the same name is already attached
            boolean isSameFile = false;
            if (StartCruiseActivity.attachedFiles != null && StartCruiseActivity.attachedFiles.size() > 0) {
                for (int j = 0; j < StartCruiseActivity.attachedFiles.size(); j++) {
                    if (StartCruiseActivity.attachedFiles.get(j).getTfFileName().equals(taskFile.getTfFileName())) {
                        isSameFile = true;
                        break;
                    }
                }
            }

            // Each duplicate sends a taskTypeRepair message, and the loop goes on.
            if (isSameFile) {
                activity.uiHandler.sendEmptyMessage(activity.taskTypeRepair);
            } else {
                StartCruiseActivity.attachedFiles.add(taskFile);
            }
        }
        // Sent once after all paths are processed, whether or not any were duplicates.
        activity.uiHandler.sendEmptyMessage(activity.taskTypeNormal);
    }
}
