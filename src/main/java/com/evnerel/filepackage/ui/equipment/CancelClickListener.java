/*
 * Negative button of the submit task's abnormal-items dialog: sets RESULT_OK on that task's finish
 * activity, then closes it.
 */
package com.evnerel.filepackage.ui.equipment;

import android.app.Activity;
import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final EquipmentSubmitTask task;

	CancelClickListener(EquipmentSubmitTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		task.finishActivity.setResult(Activity.RESULT_OK);
		task.finishActivity.finish();
	}

}
