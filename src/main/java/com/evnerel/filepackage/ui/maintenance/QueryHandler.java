/*
 * Handler that maps message what codes to dialogs on the query activity. Code 0 shows dialog 2,
 * code 1 shows dialog 3, and any other code is ignored.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.os.Handler;
import android.os.Message;

class QueryHandler extends Handler {
    final MaintenanceQueryActivity activity;

    QueryHandler(MaintenanceQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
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
