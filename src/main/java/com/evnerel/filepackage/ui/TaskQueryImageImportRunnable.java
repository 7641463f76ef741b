package com.evnerel.filepackage.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evnerel.filepackage.bean.QTaskFile;

import java.io.File;
import java.util.List;

//导入图片

class TaskQueryImageImportRunnable implements Runnable {
    final List files;
    final TaskQueryDetailActivity activity;

    TaskQueryImageImportRunnable(TaskQueryDetailActivity activity, List files) {
        this.activity = activity;
        this.files = files;
    }

    /**
     * Results reach the screen only through activity.handler messages.
     */
    @Override
    public void run() {
        for (int i = 0; i < files.size(); i++) {
            // The decoded bitmap only supplies the width and height passed to compressImage.
            Bitmap bitmap = BitmapFactory.decodeFile((String) files.get(i));
            if (bitmap == null) {
                continue;
            }
            File file = activity.photoHelper.saveAvatar((String) files.get(i), bitmap.getWidth(), bitmap.getHeight());
            QTaskFile qTaskFile = activity.photoHelper.buildTaskFile(file.getPath());
            qTaskFile.setTfGroupGuid(activity.task.getTskdGuid());

            //检查重复
            boolean repeat = false;
            // A picture is a duplicate when its file name matches one already in files. It is then
            // skipped and modeAssign is sent.
            if (activity.files != null && activity.files.size() > 0) {
                for (int j = 0; j < activity.files.size(); j++) {
                    if (activity.files.get(j).getTfFileName().equals(qTaskFile.getTfFileName())) {
                        repeat = true;
                        break;
                    }
                }
            }

            if (repeat) {
                activity.handler.sendEmptyMessage(activity.modeAssign);
            } else {
                activity.files.add(qTaskFile);
            }

        }

        // Sent once after the whole batch, even when the list was empty or every picture was a
        // duplicate.
        activity.handler.sendEmptyMessage(activity.modeSelf);

    }
}
