/*
 * Date-picker callback that stores the chosen start date in the query activity's fields and then
 * has it redraw the start date text.
 */
package com.evnerel.filepackage.ui.equipment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class StartDateListener implements DatePickerDialog.OnDateSetListener {
	final EquipmentQueryActivity activity;

	StartDateListener(EquipmentQueryActivity equipmentQueryActivity) {
		this.activity = equipmentQueryActivity;
	}

	@Override
	public void onDateSet(DatePicker v, int y, int m, int d) {
		activity.startYear = y;
		// DatePicker months are 0-based, so January arrives here as 0.
		activity.startMonth = m;
		activity.startDay = d;
		activity.updateStartDateText();
	}
}
