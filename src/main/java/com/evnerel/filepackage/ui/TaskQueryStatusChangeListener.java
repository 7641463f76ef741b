/*
 * Maps the status radio buttons to the detail activity's assignMode and completeState, and shows
 * assignLayout only for the zhipai choice.
 */
package com.evnerel.filepackage.ui;

import android.view.View;
import android.widget.RadioGroup;

import com.experience.filepackage.R;
import com.evnerel.filepackage.data.EmpData;
import com.evnerel.filepackage.util.PreferenceStore;

// 修改单选按钮
class TaskQueryStatusChangeListener implements RadioGroup.OnCheckedChangeListener {
    final TaskQueryDetailActivity activity;

    TaskQueryStatusChangeListener(TaskQueryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // finish gives mode 1, zhipai gives 2 and genjing gives 3. Any other id changes nothing.
        if (i == R.id.finish) {
            activity.assignMode = 1;
            activity.completeState = "已完成";
            activity.assignLayout.setVisibility(View.GONE);
        } else if (i == R.id.zhipai) {
            activity.assignMode = 2;
            activity.completeState = "指派跟进";
            activity.assignLayout.setVisibility(View.VISIBLE);
        } else if (i == R.id.genjing) {
            activity.assignMode = 3;
            activity.completeState = "继续跟进";
            activity.assignLayout.setVisibility(View.GONE);
            // For genjing, the task stays with the logged-in user: selectedEmp is built from the
            // stored userGuid and userCnName. The other two branches keep whatever selectedEmp
            // already held.
            activity.selectedEmp = new EmpData();
            activity.selectedEmp.setGuid(PreferenceStore.getUserString("userGuid"));
            activity.selectedEmp.setName(PreferenceStore.getUserString("userCnName"));
        }
    }
}
