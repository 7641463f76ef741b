package com.evnerel.filepackage.ui.equipment;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Continue button. Returns RESULT_OK and closes the finish screen. The field holds the submit
 * task.
 */
class ExitClickListener implements DialogInterface.OnClickListener {

	final EquipmentSubmitTask activity;

	ExitClickListener(EquipmentSubmitTask activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.activity8.setResult(Activity.RESULT_OK);
		activity.activity8.finish();
	}

}
