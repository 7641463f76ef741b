package com.evnerel.filepackage.util;

import com.evnerel.filepackage.data.RTaskFile;

import java.io.File;
import java.util.List;

/**
 * Removes the photos of a work order from the phone once they are sent or dropped.
 */
class RTaskFileUploader implements Runnable {
    private final List<RTaskFile> files;

    RTaskFileUploader(List<RTaskFile> files) {
        this.files = files;
    }

    @Override
    public void run() {
        // The DAOs give null for a task with no photos.
        if (files == null) return;
        for (RTaskFile file : files) {
            new File(file.getTfPath()).delete();
        }
    }
}
