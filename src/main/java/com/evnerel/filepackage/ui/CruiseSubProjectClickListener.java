/*
 * Applies a building pick. It keeps the chosen TlProperty and its index, publishes its guid
 * through the static buildingGuid and shows its name.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

import com.evnerel.filepackage.data.TlProperty;

//楼宇的点击回调
// Click callback: building list
class CruiseSubProjectClickListener implements DialogInterface.OnClickListener {
    final StartCruiseActivity activity;

    CruiseSubProjectClickListener(StartCruiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StartCruiseActivity.buildingGuid = "";
        activity.buildingIndex = which;
        activity.buildingProperty = activity.buildingList.get(which);
        StartCruiseActivity.buildingGuid = activity.buildingProperty.getPtyGuid();
        activity.buildingView.setText(activity.buildingProperty.getPtyName());
        // Only the floor text is cleared; floorProperty and floorIndex keep their earlier values
        // until a new floor is picked.
        activity.floorView.setText("");
    }
}
