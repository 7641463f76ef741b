/*
 * Routes taps in the during-maintenance photo grid back to StartMaintenanceActivity, setting phase
 * to 1 first so that picked, captured or deleted photos are applied to duringFiles.
 */
package com.evnerel.filepackage.ui.maintenance;

import com.evnerel.filepackage.ui.adapter.OnImageGridListener;

class DuringPhotoListener implements OnImageGridListener {

    final StartMaintenanceActivity activity;

    DuringPhotoListener(StartMaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.phase = 1;
        activity.openImageViewer(activity.duringFiles, position);
    }

    @Override
    public void onAddClick() {
        activity.phase = 1;
        activity.reloadFileHelper();
    }
}
