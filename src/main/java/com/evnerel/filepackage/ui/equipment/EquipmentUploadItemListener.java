package com.evnerel.filepackage.ui.equipment;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener;

/**
 * Passes the reported position straight to showUploadInfo on the upload activity.
 */
class EquipmentUploadItemListener implements OnItemClickListener {
	final EquipmentUploadActivity activity;

	EquipmentUploadItemListener(EquipmentUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position) {
		activity.showUploadInfo(position);
	}
}
