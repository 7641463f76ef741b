/*
 * Handler for the submit prompt button. It opens the upload screen from the stop activity, then
 * closes the stop activity with RESULT_OK.
 */
package com.evnerel.filepackage.ui.equipment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class SubmitPromptListener implements DialogInterface.OnClickListener {
	final SaveEquipmentTask task;

	SubmitPromptListener(SaveEquipmentTask saveEquipmentTask) {
		this.task = saveEquipmentTask;
	}

	@Override
	public void onClick(DialogInterface v, int pos) {
		this.task.stopActivity.startActivity(new Intent(this.task.stopActivity, EquipmentUploadActivity.class));
		// The result is set before finish() so that the caller receives it.
		this.task.stopActivity.setResult(Activity.RESULT_OK);
		this.task.stopActivity.finish();
	}
}
