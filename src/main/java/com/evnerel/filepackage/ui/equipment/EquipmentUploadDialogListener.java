package com.evnerel.filepackage.ui.equipment;

import android.content.DialogInterface;

/**
 * Deletes the selected records for any dialog button, since which is ignored.
 */
class EquipmentUploadDialogListener implements
		android.content.DialogInterface.OnClickListener {
	final EquipmentUploadActivity activity;

	EquipmentUploadDialogListener(EquipmentUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.deleteSelectedRecords();
	}

}
