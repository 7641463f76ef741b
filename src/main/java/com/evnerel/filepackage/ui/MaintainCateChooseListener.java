/*
 * Copies the maintenance category picked in a list dialog into the paid-task screen's label and
 * its mcGuid and mcName fields.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

import com.evnerel.filepackage.data.RMaintainCate;

import java.util.List;

class MaintainCateChooseListener implements DialogInterface.OnClickListener {

    private RepairTaskPaidActivity activity;
    private List cates;

    MaintainCateChooseListener(RepairTaskPaidActivity activity, List list) {
        this.activity = activity;
        this.cates = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog's items must be in the same order as cates, since which is used directly as
        // the index.
        RMaintainCate cate = (RMaintainCate) cates.get(which);
        activity.caseTypeText.setText(cate.getMcCateName());
        activity.mcGuid = cate.getMcGuid();
        activity.mcName = cate.getMcCateName();
    }
}
