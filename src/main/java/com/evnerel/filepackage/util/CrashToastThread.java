/*
 * Shows the crash toast on its own thread, using the context of the handler passed in.
 */
package com.evnerel.filepackage.util;

import android.os.Looper;
import android.widget.Toast;

class CrashToastThread extends Thread {
    final CrashHandler crashHandler;

    CrashToastThread(CrashHandler handler) {
        this.crashHandler = handler;
    }

    @Override
    public void run() {
        // Toast needs a Looper on the calling thread. loop() then blocks, so this thread keeps
        // running until the process ends.
        Looper.prepare();
        Toast.makeText(crashHandler.context, "程序打了打盹...", Toast.LENGTH_SHORT).show();
        Looper.loop();
    }
}
