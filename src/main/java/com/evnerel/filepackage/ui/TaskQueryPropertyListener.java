/*
 * Applies a project pick on TaskQueryActivity. The list given at construction must hold TlProperty
 * items in dialog order, and the chosen item's guid and name go into projectGuid and the project
 * view.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

import com.evnerel.filepackage.data.TlProperty;

import java.util.List;

//项目的选择回调
// Project selection callback
class TaskQueryPropertyListener implements DialogInterface.OnClickListener {
    final TaskQueryActivity activity;
    final List list;

    TaskQueryPropertyListener(TaskQueryActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TlProperty tlProperty = (TlProperty) list.get(which);
        activity.projectGuid = tlProperty.getPtyGuid();
        activity.project.setText(tlProperty.getPtyName());
    }
}
