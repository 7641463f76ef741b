/*
 * Lets the activity hosting ExamFragment receive each answer after it is stored on the bean.
 */
package com.evnerel.filepackage.ui.adapter2;

import com.evnerel.filepackage.data.ExamItemBean;

public interface ExamChoiceCallback {

	void onChoiceSaved(int questionPosition, ExamItemBean examItemBean);
}
