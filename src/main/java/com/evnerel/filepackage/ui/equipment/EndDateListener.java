/*
 * Date-picker callback that stores the chosen end date in the query activity's fields and then has
 * it redraw the end date text.
 */
package com.evnerel.filepackage.ui.equipment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class EndDateListener implements DatePickerDialog.OnDateSetListener {
	final EquipmentQueryActivity activity;

	EndDateListener(EquipmentQueryActivity equipmentQueryActivity) {
		this.activity = equipmentQueryActivity;
	}

	@Override
	public void onDateSet(DatePicker v, int y, int m, int d) {
		activity.endYear = y;
		// DatePicker months are 0-based, so January arrives here as 0.
		activity.endMonth = m;
		activity.endDay = d;
		activity.updateEndDateText();
	}
}
