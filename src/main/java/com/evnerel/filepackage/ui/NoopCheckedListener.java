/*
 * Accepts check changes and does nothing with them; the stored activity reference is never read.
 */
package com.evnerel.filepackage.ui;

import android.widget.CompoundButton;

class NoopCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final StartCruiseActivity activity;

    NoopCheckedListener(StartCruiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
