/*
 * Records the floor picked from a list dialog on StartCruiseActivity, storing its index and
 * TlProperty and showing its name; `which` must be a valid index into activity.floorList.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

import com.evnerel.filepackage.data.TlProperty;

//楼层的点击回调
// Click callback: floor list
class CruiseItemClickListener implements DialogInterface.OnClickListener {
    final StartCruiseActivity activity;

    CruiseItemClickListener(StartCruiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.floorIndex = which;
        activity.floorProperty = activity.floorList.get(which);
        activity.floorView.setText(activity.floorProperty.getPtyName());
    }
}
