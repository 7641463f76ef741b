/*
 * Applies an area pick on TaskQueryActivity from the TlProperty list given at construction,
 * keeping the area's guid as parentDepGuid.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

import com.experience.filepackage.R;
import com.evnerel.filepackage.data.TlProperty;

import java.util.List;

//地区的选择
// Area selection
class TaskQueryProjectListener implements DialogInterface.OnClickListener {
    final TaskQueryActivity activity;
    final List list;

    TaskQueryProjectListener(TaskQueryActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.parentDepGuid = "";
        //地区的父guid
        TlProperty parent = (TlProperty) list.get(which);
        activity.area.setText(parent.getPtyName());
        activity.parentDepGuid = parent.getPtyGuid();
        // Clears the project text and guid and restores the project hint, so no project chosen
        // under the previous area stays selected.
        activity.project.setText("");
        activity.projectGuid = "";
        activity.project.setHint(activity.getResources().getString(R.string.hint_verfi_project));
    }
}
