/*
 * Maps the result radio buttons of QfilePushDetailActivity to assignMode 1, 2 or 3, each with its
 * own completeState label. The assignment layout is shown only for mode 2, where an employee is
 * picked.
 */
package com.evnerel.filepackage.ui;

import android.view.View;
import android.widget.RadioGroup;

import com.experience.filepackage.R;
import com.evnerel.filepackage.data.EmpData;
import com.evnerel.filepackage.util.PreferenceStore;

class QfilePushCheckListener implements RadioGroup.OnCheckedChangeListener {
	final QfilePushDetailActivity activity;

	QfilePushCheckListener(QfilePushDetailActivity activity) {
		this.activity = activity;
	}

	@Override public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.finish) {
			activity.assignMode = 1;
			activity.completeState = "已完成";
			activity.assignLayout.setVisibility(View.GONE);
		} else if (checkedId == R.id.zhipai) {
			activity.assignMode = 2;
			activity.completeState = "指派跟进";
			activity.assignLayout.setVisibility(View.VISIBLE);
		} else if (checkedId == R.id.genjing) {
			activity.assignMode = 3;
			activity.completeState = "继续跟进";
			activity.assignLayout.setVisibility(View.GONE);
			// Mode 3 assigns the task back to the logged-in user, read from PreferenceStore, so no
			// picker is needed. Mode 1 leaves assignedEmp as it was, and an unmatched id changes
			// nothing.
			activity.assignedEmp = new EmpData();
			activity.assignedEmp.setGuid(PreferenceStore.getUserString("userGuid"));
			activity.assignedEmp.setName(PreferenceStore.getUserString("userCnName"));
		}
	}

}
