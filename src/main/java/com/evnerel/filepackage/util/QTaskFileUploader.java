package com.evnerel.filepackage.util;

import com.evnerel.filepackage.bean.QTaskFile;

import java.io.File;
import java.util.List;

/**
 * Removes the photos of a cruise or repair record from the phone once they are sent or dropped.
 */
class QTaskFileUploader implements Runnable {
    private final List<QTaskFile> files;

    QTaskFileUploader(List<QTaskFile> files) {
        this.files = files;
    }

    @Override
    public void run() {
        // The DAOs give null for a task with no photos.
        if (files == null) return;
        for (QTaskFile file : files) {
            new File(file.getTfPath()).delete();
        }
    }
}
