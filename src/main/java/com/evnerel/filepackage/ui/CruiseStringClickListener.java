/*
 * Stores and shows the department name picked from activity.depList. It then clears the chosen
 * event and its guid, so an event picked under another department does not stay selected.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

class CruiseStringClickListener implements DialogInterface.OnClickListener {
    final StartCruiseActivity activity;

    CruiseStringClickListener(StartCruiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.depIndex = which;
        activity.depName = activity.depList.get(which);
        activity.depView.setText(activity.depName);
        activity.eventView.setText("");
        activity.eventGuid = "";
    }
}
