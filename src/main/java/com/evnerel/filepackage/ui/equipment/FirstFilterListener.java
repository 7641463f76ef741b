/*
 * Dialog item handler for the first filter, which puts the chosen name on the system button and
 * then refreshes the local list.
 */
package com.evnerel.filepackage.ui.equipment;

import android.content.DialogInterface;

class FirstFilterListener implements DialogInterface.OnClickListener {
	final EquipmentTaskListActivity activity;
	final String[] names;

	FirstFilterListener(EquipmentTaskListActivity equipmentTaskListActivity, String[] strArr) {
		this.activity = equipmentTaskListActivity;
		this.names = strArr;
	}

	@Override
	public void onClick(DialogInterface v, int pos) {
		// pos indexes names, so the array must be the same one the dialog items were built from.
		this.activity.systemButton.setText(this.names[pos]);
		this.activity.refreshLocalList();
	}
}
