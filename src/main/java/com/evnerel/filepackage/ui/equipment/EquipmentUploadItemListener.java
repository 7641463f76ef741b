package com.evnerel.filepackage.ui.equipment;

import com.jude.easyrecyclerview.a.i;

/**
 * Passes the reported position straight to showUploadInfo on the upload activity.
 */
class EquipmentUploadItemListener implements i {
	final EquipmentUploadActivity activity;

	EquipmentUploadItemListener(EquipmentUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int position) {
		activity.showUploadInfo(position);
	}
}
