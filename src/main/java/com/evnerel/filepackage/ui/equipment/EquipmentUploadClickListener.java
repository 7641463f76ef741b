package com.evnerel.filepackage.ui.equipment;

import android.view.View;

/**
 * Click handler that calls submitSelected on the upload activity, whatever view was clicked.
 */
class EquipmentUploadClickListener implements View.OnClickListener {
	final EquipmentUploadActivity activity;

	EquipmentUploadClickListener(EquipmentUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitSelected();
	}
}
