/*
 * Dialog choice listener that puts the picked option on the activity's timeButton and reloads the
 * task list.
 */
package com.evnerel.filepackage.ui.equipment;

import android.content.DialogInterface;

class MyEquipmentOwnerDialogListener implements DialogInterface.OnClickListener {
	final String[] options;
	final MyEquipmentTaskListActivity activity;

	MyEquipmentOwnerDialogListener(MyEquipmentTaskListActivity activity,
			String[] options) {
		this.activity = activity;
		this.options = options;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes options, so the array must match the dialog's items.
		activity.timeButton.setText(options[which]);
		activity.reloadTasks();
	}

}
