/*
 * Dialog choice listener that shows the picked month. It reads activity.monthOptions itself, so
 * the dialog must list that same array.
 */
package com.evnerel.filepackage.ui.equipment;

import android.content.DialogInterface;

class OnDutyDateDialogListener implements DialogInterface.OnClickListener {
	final OnDutyQueryActivity activity;

	OnDutyDateDialogListener(OnDutyQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.monthView.setText(activity.monthOptions[which]);
	}

}
