/*
 * Downloads the update file off the main thread and reports the outcome to the service's handler:
 * what 1 on a positive result, what 0 on an exception.
 */
package com.evnerel.filepackage.service;

import android.os.Message;

import com.evnerel.filepackage.util.TaskFileStorage;

class DownloadThread extends Thread {
    final UpdateService service;

    DownloadThread(UpdateService service) {
        super();
        this.service = service;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            // A result of zero or less sends no message at all.
            if (service.downloadUpdateFile(UpdateService.downloadUrl, TaskFileStorage.apkFile.toString()) > 0) {
                msg.what = 1;
                service.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            msg.what = 0;
            service.handler.sendMessage(msg);
        }
    }
}
