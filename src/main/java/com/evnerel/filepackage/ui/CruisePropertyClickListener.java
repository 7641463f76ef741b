/*
 * Applies an area pick to StartCruiseActivity and publishes its guid through the static areaGuid.
 * It then resets the project and department selections to unselected (index -1, empty text), so
 * nothing chosen under the previous area stays selected.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

import com.evnerel.filepackage.data.TlProperty;

class CruisePropertyClickListener implements DialogInterface.OnClickListener {

    final StartCruiseActivity activity;

    CruisePropertyClickListener(StartCruiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cleared before the lookup, so a failed get(which) leaves no stale area guid behind.
        StartCruiseActivity.areaGuid = "";
        activity.areaIndex = which;
        TlProperty tlProperty = activity.areaList.get(which);
        activity.areaView.setText(tlProperty.getPtyName());
        StartCruiseActivity.areaGuid = tlProperty.getPtyGuid();
        activity.projectIndex = -1;
        activity.projectView.setText("");
        StartCruiseActivity.projectGuid = "";
        activity.depIndex = -1;
        activity.depView.setText("");
        activity.depName = "";
    }
}
