/*
 * Repair button of the submit task's abnormal-items dialog: opens EquipmentErrorDealActivity with
 * the task's device details, task id, location and abnormal list, then closes the finish activity
 * with RESULT_OK.
 */
package com.evnerel.filepackage.ui.equipment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import java.io.Serializable;

class RepairClickListener implements DialogInterface.OnClickListener {

	final EquipmentSubmitTask task;

	RepairClickListener(EquipmentSubmitTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		Intent intent = new Intent(task.finishActivity, EquipmentErrorDealActivity.class);
		intent.putExtra("deviceCode", task.finishActivity.task.getTskDeviceNo());
		intent.putExtra("deviceNumber", task.finishActivity.task.getTskDeviceNumber());
		intent.putExtra("deviceName", task.finishActivity.task.getTskPedName());
		intent.putExtra("tskGuid", task.finishActivity.task.getTskGuid());
		intent.putExtra("location", task.finishActivity.task.getTskPtyType());
		// dealType 3 marks repair; ReportClickListener sends 4 with otherwise identical extras.
		intent.putExtra("dealType", 3);
		// The cast throws ClassCastException unless abnormalList's runtime type is Serializable.
		intent.putExtra("taskBeans", (Serializable) task.finishActivity.abnormalList);
		task.finishActivity.startActivity(intent);
		task.finishActivity.setResult(Activity.RESULT_OK);
		task.finishActivity.finish();
	}

}
