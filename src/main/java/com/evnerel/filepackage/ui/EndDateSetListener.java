/*
 * Copies the date chosen in the end date picker into RepairQueryActivity and refreshes the end
 * date text.
 */
package com.evnerel.filepackage.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 结束日期选择回调
 *
 */
class EndDateSetListener implements DatePickerDialog.OnDateSetListener {

    final RepairQueryActivity activity;

    EndDateSetListener(RepairQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // 进行更新
        activity.endYear = year;
        // month is zero-based as DatePicker reports it, and it is stored unchanged for
        // updateEndDateText.
        activity.endMonth = month;
        activity.endDay = day;
        activity.updateEndDateText();
    }

}
