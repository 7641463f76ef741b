/*
 * Positive button of the save task's success dialog: opens EquipmentUploadActivity, then sets
 * RESULT_OK on the error-handling screen and closes it.
 */
package com.evnerel.filepackage.ui.equipment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class UploadClickListener implements DialogInterface.OnClickListener {

	final EquipmentSaveTask	task;

	UploadClickListener(EquipmentSaveTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		task.errorDealActivity.startActivity(new Intent(task.errorDealActivity, EquipmentUploadActivity.class));
		task.errorDealActivity.setResult(Activity.RESULT_OK);
		task.errorDealActivity.finish();
	}
}
