/*
 * Dialog item handler that shows the picked stop state in the state field. The dialog must be
 * built from stateOptions, because pos indexes it.
 */
package com.evnerel.filepackage.ui.equipment;

import android.content.DialogInterface;

class StopOptionListener implements DialogInterface.OnClickListener {
	final EquipmentStopActivity activity;

	StopOptionListener(EquipmentStopActivity equipmentStopActivity) {
		this.activity = equipmentStopActivity;
	}

	@Override
	public void onClick(DialogInterface v, int pos) {
		activity.stateText.setText(activity.stateOptions[pos]);
	}
}
