/*
 * Click handler for a course row's detail button that passes the course captured at bind time to
 * the adapter's KCourseListener.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.View;

import com.evnerel.filepackage.data.KCourse;

class DetailClickListener implements View.OnClickListener {
    final KCourseViewHolder holder;
    final KCourse course;

    DetailClickListener(KCourseViewHolder holder, KCourse course) {
        this.holder = holder;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.kCourseListener.onDetailClick(course);
    }
}
