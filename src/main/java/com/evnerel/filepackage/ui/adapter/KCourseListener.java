/*
 * Receives the course whose detail or sign-up button was pressed.
 */
package com.evnerel.filepackage.ui.adapter;

import com.evnerel.filepackage.data.KCourse;

public interface KCourseListener {
    void onDetailClick(KCourse kCourse);

    void onSignUpClick(KCourse kCourse);
}
