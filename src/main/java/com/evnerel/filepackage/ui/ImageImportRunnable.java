package com.evnerel.filepackage.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evnerel.filepackage.bean.QTaskFile;

import java.io.File;
import java.util.List;

class ImageImportRunnable implements Runnable {

    final RepairTaskAddActivity activity;
    final List imagePaths;

    ImageImportRunnable(RepairTaskAddActivity activity, List imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public void run() {
        // With a null or empty path list nothing is processed, but the final message is still sent.
        if (imagePaths != null && imagePaths.size() > 0) {
            for (int i = 0; i < imagePaths.size(); i++) {
                Bitmap bitmap = BitmapFactory.decodeFile((String) imagePaths.get(i));
                // A path BitmapFactory cannot decode gives null and is skipped; the decoded size
                // is only passed on to saveAvatar.
                if (bitmap == null) {
                    continue;
                }
                File file = activity.cameraHelper.saveAvatar((String) imagePaths.get(i), bitmap.getWidth(), bitmap.getHeight());
                QTaskFile qTaskFile = activity.cameraHelper.buildTaskFile(file.getPath());
                qTaskFile.setTfGroupGuid(activity.groupGuid);
                boolean canShowTip = false;
                // The check covers files appended earlier in this loop, so a second image that
                // yields the same name in one batch is also rejected.
                if (activity.fileList != null && activity.fileList.size() > 0) {
                    for (int j = 0; j < activity.fileList.size(); j++) {
                        if (activity.fileList.get(j).getTfFileName().equals(qTaskFile.getTfFileName())) {
                            canShowTip = true;
                            break;
                        }
                    }
                }

                if (canShowTip) {
                    activity.handler.sendEmptyMessage(activity.customerRepairType);

                } else {
                    activity.fileList.add(qTaskFile);
                }

            }
        }
        activity.handler.sendEmptyMessage(activity.internalRepairType);
    }
}
