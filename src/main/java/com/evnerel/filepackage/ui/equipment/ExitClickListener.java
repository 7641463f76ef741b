/*
 * Continue button shown after a submit with no abnormal items: sets RESULT_OK on the task's finish
 * activity and closes it.
 */
package com.evnerel.filepackage.ui.equipment;

import android.app.Activity;
import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

	final EquipmentSubmitTask task;

	ExitClickListener(EquipmentSubmitTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		task.finishActivity.setResult(Activity.RESULT_OK);
		task.finishActivity.finish();
	}

}
