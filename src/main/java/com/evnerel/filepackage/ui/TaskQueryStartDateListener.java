/*
 * Copies the picked date into the activity's start-date fields and asks it to redraw the
 * start-date text. monthOfYear comes from DatePicker zero-based, so January arrives as 0.
 */
package com.evnerel.filepackage.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

//设置开始时间
// Set the start time
class TaskQueryStartDateListener implements DatePickerDialog.OnDateSetListener {
    final TaskQueryActivity activity;

    TaskQueryStartDateListener(TaskQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.startYear = year;
        activity.startMonth = monthOfYear;
        activity.startDay = dayOfMonth;
        activity.updateStartDateText();
    }
}
