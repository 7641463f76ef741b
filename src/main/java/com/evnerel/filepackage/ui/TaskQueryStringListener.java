/*
 * Shows the event picked from the item array given at construction in activity.event. Only the
 * text is set; no event id is stored.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

//事件的选择回调
// Event selection callback
class TaskQueryStringListener implements DialogInterface.OnClickListener {
    final TaskQueryActivity activity;
    final String[] items;

    TaskQueryStringListener(TaskQueryActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.event.setText(items[which]);
    }
}
