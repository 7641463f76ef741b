package com.evnerel.filepackage.ui;

/**
 * Item click handler for the upload list that passes the clicked adapter position to
 * showTaskDetail.
 */
class RepairUploadItemListener implements com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener {
    private RepairUploadActivity activity;

    RepairUploadItemListener(RepairUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.showTaskDetail(position);
    }
}
