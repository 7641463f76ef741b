/*
 * Item click listener that passes the tapped row's position to the upload activity's showTaskInfo,
 * which decides what to show for that row.
 */
package com.evnerel.filepackage.ui.maintenance;

class UploadItemClickListener implements com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener {
    final MaintenanceUploadActivity activity;

    UploadItemClickListener(MaintenanceUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.showTaskInfo(position);
    }
}
