package com.evnerel.filepackage.ui.equipment;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Cancel in the abnormal dialog. Returns RESULT_OK and closes without starting repair or report.
 */
class CancelClickListener implements DialogInterface.OnClickListener {

	final EquipmentSubmitTask activity;

	CancelClickListener(EquipmentSubmitTask activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.activity8.setResult(Activity.RESULT_OK);
		activity.activity8.finish();
	}

}
