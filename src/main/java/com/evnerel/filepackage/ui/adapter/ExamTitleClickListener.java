/*
 * Forwards a click on an exam row's start button to the owning adapter's examTitleListener,
 * passing the exam that was bound when this listener was created.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.View;

import com.evnerel.filepackage.data.ExamTitle;

class ExamTitleClickListener implements View.OnClickListener {
    final ExamTitleHolder holder;
    final ExamTitle title;

    ExamTitleClickListener(ExamTitleHolder holder,ExamTitle title) {
        this.holder = holder;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        holder.owner.examTitleListener.onExamTitleSelected(title);
    }
}
