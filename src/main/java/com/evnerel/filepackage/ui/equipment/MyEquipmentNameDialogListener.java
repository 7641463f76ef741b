/*
 * Dialog choice listener that puts the picked option on the activity's systemButton and reloads
 * the task list.
 */
package com.evnerel.filepackage.ui.equipment;

import android.content.DialogInterface;

class MyEquipmentNameDialogListener implements DialogInterface.OnClickListener {
	final String[] options;
	final MyEquipmentTaskListActivity activity;

	MyEquipmentNameDialogListener(MyEquipmentTaskListActivity activity,
			String[] options) {
		this.activity = activity;
		this.options = options;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes options, so the array must match the dialog's items.
		activity.systemButton.setText(options[which]);
		activity.reloadTasks();
	}

}
