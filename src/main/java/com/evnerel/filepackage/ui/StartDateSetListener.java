/*
 * Copies the date chosen in the start date picker into RepairQueryActivity and refreshes the start
 * date text.
 */
package com.evnerel.filepackage.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 起始日期选择回调
 * 
 */
class StartDateSetListener implements DatePickerDialog.OnDateSetListener {

    final RepairQueryActivity activity;

    StartDateSetListener(RepairQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // 进行更新
        activity.startYear = year;
        // month is zero-based as DatePicker reports it, and it is stored unchanged for
        // updateStartDateText.
        activity.startMonth = month;
        activity.startDay = day;

        activity.updateStartDateText();
    }

}
