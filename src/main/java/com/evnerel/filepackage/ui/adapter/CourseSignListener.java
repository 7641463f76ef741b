/*
 * Callback pair for two actions on a row, each given that row's KCourseSignBean.
 */
package com.evnerel.filepackage.ui.adapter;

import com.evnerel.filepackage.data.KCourseSignBean;

public interface CourseSignListener {
    void onPrimaryAction(KCourseSignBean data);

    void onSecondaryAction(KCourseSignBean data);
}
