package com.evnerel.filepackage.ui.equipment;

import android.text.Editable;
import android.text.TextWatcher;

import com.evnerel.filepackage.data.STaskResult;

/**
 * Keeps a text result's value equal to what is typed, like ResultClickListener does for a choice.
 */
class ValueWatcher implements TextWatcher {
    final EquipmentFinishActivity activity;
    final STaskResult result;

    ValueWatcher(EquipmentFinishActivity activity, STaskResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        result.setTrValue(s.toString());
    }
}
