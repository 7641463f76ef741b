/*
 * Handles the positive button of the sign-up confirmation dialog built in
 * TrainingListActivity.onSignUpClick, passing the chosen course to
 * TrainingListActivity.signUpCourse, which sends the sign-up request.
 */
package com.evnerel.filepackage.ui.training;

import android.content.DialogInterface;

import com.evnerel.filepackage.data.KCourse;

class CourseSignConfirmListener implements DialogInterface.OnClickListener {
    final TrainingListActivity activity;
    final KCourse course;
    CourseSignConfirmListener(TrainingListActivity activity, KCourse course) {
        this.activity = activity;
        this.course = course;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.signUpCourse(course);
    }
}
