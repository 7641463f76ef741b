/*
 * Copies the picked date into the activity's end-date fields and asks it to redraw the end-date
 * text. monthOfYear comes from DatePicker zero-based, so January arrives as 0.
 */
package com.evnerel.filepackage.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

//设置结束时间
// Set the end time
class TaskQueryEndDateListener implements DatePickerDialog.OnDateSetListener {
    final TaskQueryActivity activity;

    TaskQueryEndDateListener(TaskQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.endYear = year;
        activity.endMonth = monthOfYear;
        activity.endDay = dayOfMonth;
        activity.updateEndDateText();
    }
}
