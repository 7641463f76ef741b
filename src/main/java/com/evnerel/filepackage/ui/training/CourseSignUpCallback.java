/*
 * Handles the reply to the course sign-up request sent by TrainingListActivity.signUpCourse.
 * onReply closes the progress dialog that method showed, and a success shows a confirmation toast
 * and drops the course from the list.
 */
package com.evnerel.filepackage.ui.training;

import android.app.ProgressDialog;
import android.content.Context;

import com.evnerel.filepackage.data.KCourse;
import com.evnerel.filepackage.net.ToastCallback;

class CourseSignUpCallback extends ToastCallback<String> {
    final TrainingListActivity activity;
    final KCourse course;
    final ProgressDialog dialog;
    CourseSignUpCallback(TrainingListActivity activity, Context context, KCourse course, ProgressDialog dialog) {
        super(context);
        this.activity = activity;
        this.course = course;
        this.dialog = dialog;
    }

    @Override
    public void onReply() {
        super.onReply();
        dialog.dismiss();
    }

    @Override
    protected void onSuccess(String requestId, String content) {
        super.onSuccess(requestId, content);
        activity.showToast("报名成功");
        // Removing the course from the adapter means the list no longer offers a course the user
        // has just signed up for.
        activity.adapter.remove(course);
    }
}
