package com.evnerel.filepackage.ui.equipment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import java.io.Serializable;

/**
 * Same extras as RepairClickListener, but with dealType 4.
 */
class ReportClickListener implements DialogInterface.OnClickListener {

	final EquipmentSubmitTask activity;

	ReportClickListener(EquipmentSubmitTask activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		Intent intent = new Intent(activity.activity8, EquipmentErrorDealActivity.class);
		intent.putExtra("deviceCode", activity.activity8.task.getTskDeviceNo());
		intent.putExtra("deviceNumber", activity.activity8.task.getTskDeviceNumber());
		intent.putExtra("deviceName", activity.activity8.task.getTskPedName());
		intent.putExtra("tskGuid", activity.activity8.task.getTskGuid());
		intent.putExtra("location", activity.activity8.task.getTskPtyType());
		intent.putExtra("dealType", 4);
		// The Serializable cast requires abnormalList and its elements to be serializable.
		intent.putExtra("taskBeans", (Serializable) activity.activity8.abnormalList);
		// Starts the next screen before setResult and finish.
		activity.activity8.startActivity(intent);
		activity.activity8.setResult(Activity.RESULT_OK);
		activity.activity8.finish();
	}

}
