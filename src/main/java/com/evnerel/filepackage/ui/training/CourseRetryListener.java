/*
 * Retries the course list from its error page: the list goes back into its loading state before
 * loadCourses asks again.
 */
package com.evnerel.filepackage.ui.training;

import android.view.View;

/**
 * 重试点击: reloads my courses from the error page.
 */
class CourseRetryListener implements View.OnClickListener {
    final MyTrainingActivity activity;

    CourseRetryListener(MyTrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.recyclerView.startLoading();
        activity.loadCourses();
    }
}
