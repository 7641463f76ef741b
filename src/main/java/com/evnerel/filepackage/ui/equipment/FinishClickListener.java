/*
 * Negative button of the save task's success dialog: sets RESULT_OK on the error-handling
 * activity, then closes that activity.
 */
package com.evnerel.filepackage.ui.equipment;

import android.app.Activity;
import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {

	final EquipmentSaveTask	task;

	FinishClickListener(EquipmentSaveTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		task.errorDealActivity.setResult(Activity.RESULT_OK);
		task.errorDealActivity.finish();
	}

}
