/*
 * Turns messages into dialog requests on RepairQueryActivity: what 0 shows dialog id 2, what 1
 * shows dialog id 3, and other values are ignored.
 */
package com.evnerel.filepackage.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 维修查询界面Handler
 *
 */
class RepairQueryHandler extends Handler {

    final RepairQueryActivity activity;

    RepairQueryHandler(RepairQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                activity.showDialog(2);
                break;
            case 1:
                activity.showDialog(3);
                break;
            default:
                break;
        }
    }

}
