/*
 * Retry click handler for the exam list: it restarts the recycler view's loading state first, then
 * asks ExamListActivity.loadExamTitles to request titles again.
 */
package com.evnerel.filepackage.ui.training;

import android.view.View;

/**
 * 重试点击
 */
class ExamListRetryListener implements View.OnClickListener {
    final ExamListActivity activity;
    ExamListRetryListener(ExamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recyclerView.startLoading();
        activity.loadExamTitles();
    }
}
