/*
 * Dialog button handler that ends the inspection and returns to the screen that opened it.
 */
package com.evnerel.filepackage.ui.equipment;

import android.app.Activity;
import android.content.DialogInterface;

class ContinueCheckListener implements DialogInterface.OnClickListener {
	final SaveEquipmentTask task;

	ContinueCheckListener(SaveEquipmentTask saveEquipmentTask) {
		this.task = saveEquipmentTask;
	}

	@Override
	public void onClick(DialogInterface v, int pos) {
		// The result is set before finish() so that the calling activity receives RESULT_OK.
		this.task.stopActivity.setResult(Activity.RESULT_OK);
		this.task.stopActivity.finish();
	}
}
