package com.evnerel.filepackage.ui.adapter;

import android.view.View;

import com.evnerel.filepackage.data.KCourseSignBean;

/**
 * Passes the bean captured at bind time to the adapter listener's onPrimaryAction (show the detail).
 */
class CourseSignDetailListener implements View.OnClickListener {

    final CourseSignViewHolder holder;
    final KCourseSignBean bean;

    CourseSignDetailListener(CourseSignViewHolder holder,  KCourseSignBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onPrimaryAction(bean);
        }
    }
}
