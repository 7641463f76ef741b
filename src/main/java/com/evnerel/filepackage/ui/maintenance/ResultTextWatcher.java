/*
 * Text listener that, after every edit, copies the EditText's full text into the item's result and
 * sets the item's state to 0.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.evnerel.filepackage.data.MaintenanceTaskItem;

/**
 * Keeps a text item's result equal to what is typed, like OptionClickListener does for a choice.
 */
class ResultTextWatcher implements TextWatcher {
    final StartMaintenanceActivity activity;
    final EditText edit;
    final MaintenanceTaskItem item;

    ResultTextWatcher(StartMaintenanceActivity activity, EditText edit, MaintenanceTaskItem item) {
        this.activity = activity;
        this.edit = edit;
        this.item = item;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads edit rather than s; the two match while this watcher is attached to that EditText.
        // It runs on each keystroke, so partial or empty text is stored and the state is reset
        // each time.
        item.setTskiResult(edit.getText().toString());
        item.setTskiState(0);
    }
}
