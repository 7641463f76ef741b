/*
 * Click handler that chooses the base-data load by the activityBean type: type 1 calls
 * loadBaseInfo(), type 2 calls loadProjectBaseInfo(), and any other type does nothing.
 */
package com.evnerel.filepackage.ui;

import android.view.View;

//按类型加载基础数据
class WorkingClickListener implements View.OnClickListener {
    final WorkingActivity activity;

    WorkingClickListener(WorkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.activityBean.getType() == 1) {
            activity.loadBaseInfo();
        } else if (activity.activityBean.getType() == 2) {
            activity.loadProjectBaseInfo();
        }
    }
}
