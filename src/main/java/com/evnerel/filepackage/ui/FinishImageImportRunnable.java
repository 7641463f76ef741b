package com.evnerel.filepackage.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evnerel.filepackage.bean.QTaskFile;

import java.io.File;
import java.util.List;

class FinishImageImportRunnable implements Runnable {

    final RepairTaskFinishActivity activity;
    final List imagePaths;

    FinishImageImportRunnable(RepairTaskFinishActivity activity, List imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public void run() {

        for (int i = 0; i < imagePaths.size(); i++) {
            Bitmap bitmap = BitmapFactory.decodeFile((String) imagePaths.get(i));
            // Undecodable paths are dropped silently; decoding only supplies the width and height
            // passed to saveAvatar.
            if (bitmap == null) {
                continue;
            }
            File file = activity.cameraHelper.saveAvatar((String) imagePaths.get(i), bitmap.getWidth(), bitmap.getHeight());
            QTaskFile qTaskFile = activity.cameraHelper.buildTaskFile(file.getPath());
            qTaskFile.setTfGroupGuid(activity.tskdGuid);
            boolean isExist = false;
            if (activity.selectedFiles != null && activity.selectedFiles.size() > 0) {
                for (int j = 0; j < activity.selectedFiles.size(); j++) {
                    // Names added earlier in this loop are also compared, so two picks that yield
                    // the same file name keep only the first.
                    if (activity.selectedFiles.get(j).getTfFileName().equals(qTaskFile.getTfFileName())) {
                        isExist = true;
                        break;
                    }
                }
            }

            if (isExist) {
                activity.uiHandler.sendEmptyMessage(activity.defaultFileType);
            } else {
                activity.selectedFiles.add(qTaskFile);
            }
        }
        activity.uiHandler.sendEmptyMessage(activity.initialAutoId);
    }
}
