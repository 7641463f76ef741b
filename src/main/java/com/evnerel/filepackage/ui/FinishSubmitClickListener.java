package com.evnerel.filepackage.ui;

import android.view.View;

/**
 * Submit button. It calls submit with true on every tap.
 */
class FinishSubmitClickListener implements View.OnClickListener {

    final RepairTaskFinishActivity activity;

    FinishSubmitClickListener(RepairTaskFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submit(true);

    }
}
