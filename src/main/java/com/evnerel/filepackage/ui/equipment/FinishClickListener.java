package com.evnerel.filepackage.ui.equipment;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Continue button. Returns RESULT_OK and closes the deal screen. The field holds the save task.
 */
class FinishClickListener implements DialogInterface.OnClickListener {

	final EquipmentSaveTask	activity;

	FinishClickListener(EquipmentSaveTask activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.activity7.setResult(Activity.RESULT_OK);
		activity.activity7.finish();
	}

}
