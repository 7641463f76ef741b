/*
 * Click handler that reloads exam titles through ExamListActivity.loadExamTitles; unlike the retry
 * handler it does not restart the loading indicator.
 */
package com.evnerel.filepackage.ui.training;

import android.view.View;

/**
 * 点击刷新
 */
class ExamListReloadListener implements View.OnClickListener {
    final ExamListActivity activity;

    ExamListReloadListener(ExamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadExamTitles();
    }
}
