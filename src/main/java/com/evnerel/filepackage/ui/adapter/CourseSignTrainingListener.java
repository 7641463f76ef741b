package com.evnerel.filepackage.ui.adapter;

import android.view.View;

import com.evnerel.filepackage.data.KCourseSignBean;

/**
 * Passes the bean captured at bind time to the adapter listener's onSecondaryAction (start the training).
 */
class CourseSignTrainingListener implements View.OnClickListener {

    final CourseSignViewHolder holder;
    final KCourseSignBean bean;

    CourseSignTrainingListener(CourseSignViewHolder holder,  KCourseSignBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onSecondaryAction(bean);
        }
    }
}
