/*
 * Derives activity.taskState from the label of the checked radio button. "正常" (normal) hides both
 * the assignment and repair layouts. Any other label shows the assignment layout, and also the
 * repair layout when typeFlag is "1".
 */
package com.evnerel.filepackage.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final StartCruiseActivity activity;
    final String typeFlag;

    RadioCheckListener(StartCruiseActivity activity, String typeFlag) {
        this.activity = activity;
        this.typeFlag = typeFlag;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton radioButton = (RadioButton) activity.findViewById(checkedId);
        if (radioButton.isChecked()) {
            activity.taskState = radioButton.getText().toString();
            if ("正常".equals(activity.taskState)) {
                activity.zhipaiLayout.setVisibility(View.GONE);
                activity.repairLayout.setVisibility(View.GONE);
            } else {
                // When typeFlag is not "1", the repair layout keeps whatever visibility it already
                // had; it is not hidden here.
                if (TextUtils.equals("1", typeFlag)) {
                    activity.repairLayout.setVisibility(View.VISIBLE);
                }

                activity.zhipaiLayout.setVisibility(View.VISIBLE);
            }
        }

    }
}
