/*
 * Date picker callback that copies the chosen start date into the activity's startYear, startMonth
 * and startDay fields, then asks the activity to redraw the start date text.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class QueryStartDateListener implements DatePickerDialog.OnDateSetListener {
    final MaintenanceQueryActivity activity;

    QueryStartDateListener(MaintenanceQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.startYear = year;
        // Stored exactly as DatePicker gives it, which is zero-based, so January is 0.
        activity.startMonth = monthOfYear;
        activity.startDay = dayOfMonth;

        activity.updateStartDateText();
    }
}
