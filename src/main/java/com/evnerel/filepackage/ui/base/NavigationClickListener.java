/*
 * Toolbar navigation handler that forwards the up arrow to the activity's onBackPressed, so up
 * behaves like back.
 */
package com.evnerel.filepackage.ui.base;

import android.view.View;

class NavigationClickListener implements View.OnClickListener {
    final BaseActivity activity;

    NavigationClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
