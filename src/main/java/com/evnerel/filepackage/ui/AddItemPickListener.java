/*
 * Shows the picked name in the building field of RepairTaskAddActivity.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

/**
 * 选择子项监听
 *
 */
class AddItemPickListener implements DialogInterface.OnClickListener {

    final String[] names;

    final RepairTaskAddActivity activity;

    AddItemPickListener(RepairTaskAddActivity activity, String[] names) {
        this.activity = activity;
        this.names = names;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // which indexes names directly, so the array must be the same one the dialog lists.
        activity.buildingView.setText(names[which]);
    }

}
