package com.evnerel.filepackage.ui.equipment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class UploadClickListener implements DialogInterface.OnClickListener {

	final EquipmentSaveTask	activity;

	UploadClickListener(EquipmentSaveTask activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Starts the upload screen, then sets RESULT_OK and finishes the deal screen. Keep this
		// order.
		activity.activity7.startActivity(new Intent(activity.activity7, EquipmentUploadActivity.class));
		activity.activity7.setResult(Activity.RESULT_OK);
		activity.activity7.finish();
	}
}
