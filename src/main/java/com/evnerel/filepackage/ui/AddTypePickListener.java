/*
 * Shows the source option at the picked index in RepairTaskAddActivity's source field.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

/**
 * 选择来源监听
 */
class AddTypePickListener implements DialogInterface.OnClickListener {

    final RepairTaskAddActivity activity;

    AddTypePickListener(RepairTaskAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // sourceOptions is read at click time; which must stay within its length.
        activity.sourceView.setText(activity.sourceOptions[which]);
    }

}
