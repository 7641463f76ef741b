package com.evnerel.filepackage.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evnerel.filepackage.bean.QTaskFile;

import java.io.File;
import java.util.List;

class CancelImageImportRunnable implements Runnable {

    final RepairTaskCancelActivity activity;
    final List imagePaths;

    CancelImageImportRunnable(RepairTaskCancelActivity activity, List imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;

    }

    @Override
    public void run() {

        for (int i = 0; i < imagePaths.size(); i++) {
            Bitmap bitmap = BitmapFactory.decodeFile((String) imagePaths.get(i));
            // Paths that cannot be decoded are skipped without a message; the decoded size is only
            // passed on to saveAvatar.
            if (bitmap == null) {
                continue;
            }
            File file = activity.cameraHelper.saveAvatar((String) imagePaths.get(i), bitmap.getWidth(), bitmap.getHeight());

            QTaskFile qTaskFile = activity.cameraHelper.buildTaskFile(file.getPath());
            qTaskFile.setTfGroupGuid("");

            boolean canShowTip = false;
            // Each new name is checked against every listed file, including files added earlier in
            // this same loop.
            if (activity.fileList != null && activity.fileList.size() > 0) {
                for (int j = 0; j < activity.fileList.size(); j++) {
                    if (activity.fileList.get(j).getTfFileName().equals(qTaskFile.getTfFileName())) {
                        canShowTip = true;
                        break;
                    }
                }
            }

            if (canShowTip) {
                activity.handler.sendEmptyMessage(activity.lowSatisfaction);
            } else {
                activity.fileList.add(qTaskFile);
            }

        }

        activity.handler.sendEmptyMessage(activity.defaultSatisfaction);
    }
}
