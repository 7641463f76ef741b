/*
 * Callback for when the user picks one exam title from the list.
 */
package com.evnerel.filepackage.ui.adapter;

import com.evnerel.filepackage.data.ExamTitle;

public interface ExamTitleListener {
    void onExamTitleSelected(ExamTitle examTitle);
}
