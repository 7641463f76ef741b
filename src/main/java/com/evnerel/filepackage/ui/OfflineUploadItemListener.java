package com.evnerel.filepackage.ui;

/**
 * Item click on the offline upload list. Opens the task detail at that position.
 */
class OfflineUploadItemListener implements com.jude.easyrecyclerview.a.i {

    final OfflineUploadActivity activity;

    OfflineUploadItemListener(OfflineUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position) {
        activity.showTaskDetail(position);
    }
}
