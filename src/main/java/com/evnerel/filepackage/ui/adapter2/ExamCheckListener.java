/*
 * Keeps a multi-choice answer as two comma-terminated strings, one of option values and one of
 * option guids, and updates both when the checkbox for one option is toggled. Checking appends
 * this option's tokens, and unchecking removes them. Both paths pass the new strings to
 * ExamFragment.saveChoice, which stores them on the bean and notifies the host activity.
 */
package com.evnerel.filepackage.ui.adapter2;

import android.widget.CompoundButton;

import com.evnerel.filepackage.data.ExamItemBean;

class ExamCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ExamFragment fragment;
    final ExamItemBean examItemBean;
    final String chooseVal;
    final String chooseGuid;
    final int questionPosition;

    ExamCheckListener(ExamFragment myFragment, ExamItemBean examBean, String value, String guid, int position) {
        this.fragment = myFragment;
        this.examItemBean = examBean;
        this.chooseVal = value;
        this.chooseGuid = guid;
        this.questionPosition = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        String _valueStr;
        String _valueGuid;
        if(isChecked){
            _valueStr = examItemBean.getChooseVal();
            _valueGuid = examItemBean.getChooseGuid();
            // A question with no stored answer yet is treated as empty, so the first check yields
            // just "C," for option C.
            _valueStr = _valueStr == null ? "" : _valueStr;
            _valueGuid = _valueGuid == null ? "" : _valueGuid;
            // Example: with "A," stored and this option's value "C", checking gives "A,C,".
            String newChooseVal = _valueStr + chooseVal + ",";
            String newChooseGuid = _valueGuid + chooseGuid + ",";
            fragment.saveChoice(questionPosition, examItemBean, newChooseVal, newChooseGuid);
        }else{
            _valueStr = examItemBean.getChooseVal();
            _valueGuid = examItemBean.getChooseGuid();
            _valueStr = _valueStr == null ? "" : _valueStr;
            _valueGuid = _valueGuid == null ? "" : _valueGuid;
            // Example: unchecking A in "A,C," removes the token "A," and leaves "C,".
            String chooseStr = _valueStr.replace(chooseVal + ",", "");
            String chooseGuidStr = _valueGuid.replaceAll(chooseGuid + ",", "");
            fragment.saveChoice(questionPosition, examItemBean, chooseStr, chooseGuidStr);
        }
    }
}
