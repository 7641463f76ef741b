/*
 * Maps a picked rectification state onto activity.stat.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

//整改状态的点击回调
// Reform status click callback
class TaskQueryReworkListener implements DialogInterface.OnClickListener {
    final TaskQueryActivity activity;

    TaskQueryReworkListener(TaskQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // "未整改" (not rectified) becomes "-1" and "已整改" (rectified) becomes "1". Any other item
        // leaves stat empty, because it is reset first.
        activity.stat = "";
        String stateName = activity.stateItems[which];
        activity.state.setText(stateName);
        if ("未整改".equals(stateName)) {
            activity.stat = "-1";
        } else if ("已整改".equals(stateName)) {
            activity.stat = "1";
        }
    }
}
