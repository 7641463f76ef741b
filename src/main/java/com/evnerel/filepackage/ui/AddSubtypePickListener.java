/*
 * Shows the category option at the picked index in RepairTaskAddActivity's category field.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

/**
 * 选择类别监听
 */
class AddSubtypePickListener implements DialogInterface.OnClickListener {

    final RepairTaskAddActivity activity;

    AddSubtypePickListener(RepairTaskAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // categoryOptions is read at click time, so it must match the labels the dialog was built
        // with.
        activity.categoryView.setText(activity.categoryOptions[which]);
    }

}
