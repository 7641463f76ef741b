/*
 * Turns posted messages into dialogs on TaskQueryActivity, on the thread that created this
 * handler. what 0 shows dialog 2, what 1 shows dialog 3, and other values are ignored.
 */
package com.evnerel.filepackage.ui;

import android.os.Handler;
import android.os.Message;

class TaskQueryHandler extends Handler {
    final TaskQueryActivity activity;

    TaskQueryHandler(TaskQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        //更新UI
        switch (msg.what) {
            case 0:
                activity.showDialog(2);
                break;
            case 1:
                activity.showDialog(3);
                break;
        }
    }
}
