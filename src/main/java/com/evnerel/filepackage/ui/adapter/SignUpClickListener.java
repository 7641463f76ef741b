package com.evnerel.filepackage.ui.adapter;

import android.view.View;

import com.evnerel.filepackage.data.KCourse;

/**
 * Passes the course it was made with to the adapter's sign-up callback.
 */
class SignUpClickListener implements View.OnClickListener {
    final KCourseViewHolder holder;
    final KCourse course;

    SignUpClickListener(KCourseViewHolder holder, KCourse course) {
        this.holder = holder;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener must already be set here.
        holder.adapter.kCourseListener.onSignUpClick(course);
    }
}
