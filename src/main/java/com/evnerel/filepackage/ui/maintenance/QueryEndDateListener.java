/*
 * Date picker callback that copies the chosen end date into the activity's endYear, endMonth and
 * endDay fields, then asks the activity to redraw the end date text.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class QueryEndDateListener implements DatePickerDialog.OnDateSetListener {
    final MaintenanceQueryActivity activity;

    QueryEndDateListener(MaintenanceQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.endYear = year;
        // Stored exactly as DatePicker gives it, which is zero-based, so January is 0.
        activity.endMonth = monthOfYear;
        activity.endDay = dayOfMonth;
        activity.updateEndDateText();
    }
}
