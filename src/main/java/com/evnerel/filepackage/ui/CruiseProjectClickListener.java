/*
 * Handles a project pick in StartCruiseActivity. It stores the chosen project and publishes its
 * guid through the static projectGuid. It then clears the building, floor and employee selections
 * left from the previous project and asks the activity to reload department employees.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

import com.evnerel.filepackage.data.TlProperty;

//项目的点击回调
// Click callback: project list
class CruiseProjectClickListener implements DialogInterface.OnClickListener {
    final StartCruiseActivity activity;

    CruiseProjectClickListener(StartCruiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cleared before the list lookup, so if get(which) throws, the static stays empty instead
        // of holding the previous project's guid.
        StartCruiseActivity.projectGuid = "";
        activity.floorProperty = null;
        activity.projectIndex = which;
        activity.projectProperty = activity.projectList.get(which);
        activity.projectView.setText(activity.projectProperty.getPtyName());
        activity.buildingView.setText("");
        StartCruiseActivity.projectGuid = activity.projectProperty.getPtyGuid();
        activity.depNameView.setText("");
        activity.empView.setText("");
        activity.selectedEmp = null;
        activity.loadDeptEmps();
    }
}
