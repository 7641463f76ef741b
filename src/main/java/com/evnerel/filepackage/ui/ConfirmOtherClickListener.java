package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

import com.evnerel.filepackage.bean.RTaskOther;

import java.util.List;

/**
 * Confirms the upload of a completion record. The record and file list are captured when the
 * dialog is built.
 */
class ConfirmOtherClickListener implements DialogInterface.OnClickListener {

    final RTaskOther other;
    final List files;
    final RepairTaskFinishActivity activity;

    ConfirmOtherClickListener(RepairTaskFinishActivity activity, RTaskOther other, List files) {
        this.activity = activity;
        this.other = other;
        this.files = files;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.uploadRepair(other, files);

    }
}
