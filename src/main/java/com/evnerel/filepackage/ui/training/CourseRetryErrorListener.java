package com.evnerel.filepackage.ui.training;

import android.view.View;

/**
 * 点击刷新: loads the next page again after a failed load-more.
 */
class CourseRetryErrorListener implements View.OnClickListener {
    final MyTrainingActivity activity;

    CourseRetryErrorListener(MyTrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadCourses();
    }
}
