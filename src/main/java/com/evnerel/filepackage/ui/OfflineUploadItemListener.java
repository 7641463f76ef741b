/*
 * Opens the task detail for a tapped row of the offline upload list, passing the row position
 * straight to the activity.
 */
package com.evnerel.filepackage.ui;

class OfflineUploadItemListener implements com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener {

    final OfflineUploadActivity activity;

    OfflineUploadItemListener(OfflineUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.showTaskDetail(position);
    }
}
