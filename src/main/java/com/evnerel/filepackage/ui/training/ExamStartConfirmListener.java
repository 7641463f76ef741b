/*
 * Positive-button handler for the start-exam confirmation dialog; it passes the chosen exam
 * title's etGuid to ExamListActivity.requestExamItems, so confirming is the only way this dialog
 * leads to that call.
 */
package com.evnerel.filepackage.ui.training;

import android.content.DialogInterface;

import com.evnerel.filepackage.data.ExamTitle;

class ExamStartConfirmListener implements DialogInterface.OnClickListener {
    final ExamListActivity activity;
    final ExamTitle title;

    ExamStartConfirmListener(ExamListActivity activity, ExamTitle title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestExamItems(title.getEtGuid());
    }
}
