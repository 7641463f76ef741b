/*
 * Click handler for a single-choice radio button. It carries the question position, the bean and
 * this option's value and guid, and each click replaces the bean's whole answer with this one
 * option through ExamFragment.saveChoice.
 */
package com.evnerel.filepackage.ui.adapter2;

import android.view.View;

import com.evnerel.filepackage.data.ExamItemBean;

class ExamOptionListener implements View.OnClickListener {

    final ExamFragment fragment;
    final int questionPosition;
    final ExamItemBean examItemBean;
    final String chooseVal;
    final String chooseGuid;

    ExamOptionListener(ExamFragment myFragment, int position, ExamItemBean examBean, String value, String guid) {
        this.fragment = myFragment;
        this.questionPosition = position;
        this.examItemBean = examBean;
        this.chooseVal = value;
        this.chooseGuid = guid;
    }

    @Override
    public void onClick(View button) {
        fragment.saveChoice(questionPosition, examItemBean, chooseVal, chooseGuid);
    }
}
