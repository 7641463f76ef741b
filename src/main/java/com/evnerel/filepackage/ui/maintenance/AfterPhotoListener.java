/*
 * Routes taps in the after-maintenance photo grid back to StartMaintenanceActivity, setting phase
 * to 2 first so that picked, captured or deleted photos are applied to afterFiles.
 */
package com.evnerel.filepackage.ui.maintenance;

import com.evnerel.filepackage.ui.adapter.OnImageGridListener;

class AfterPhotoListener implements OnImageGridListener {

    final StartMaintenanceActivity activity;

    AfterPhotoListener(StartMaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.phase = 2;
        activity.openImageViewer(activity.afterFiles, position);
    }

    @Override
    public void onAddClick() {
        activity.phase = 2;
        activity.reloadFileHelper();
    }
}
