/*
 * Dialog choice listener that puts the picked option on the activity's roomButton and reloads the
 * task list.
 */
package com.evnerel.filepackage.ui.equipment;

import android.content.DialogInterface;

class MyEquipmentTypeDialogListener implements DialogInterface.OnClickListener {
	final String[] options;
	final MyEquipmentTaskListActivity activity;

	MyEquipmentTypeDialogListener(MyEquipmentTaskListActivity activity,
			String[] options) {
		this.activity = activity;
		this.options = options;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes options, so the array must match the dialog's items.
		activity.roomButton.setText(options[which]);
		activity.reloadTasks();
	}
}
