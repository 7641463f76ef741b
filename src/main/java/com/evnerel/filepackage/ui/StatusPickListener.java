/*
 * Applies a status pick on RepairQueryActivity by showing the label and setting statGuid from it.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

/**
 * 状态选择监听
 *
 */
class StatusPickListener implements DialogInterface.OnClickListener {

    final RepairQueryActivity activity;

    StatusPickListener(RepairQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.statGuid = "";
        String choice = activity.statusNames[which];
        activity.statusView.setText(choice);

        // The filter is chosen by label text: 已完成 gives 1, 未完成 gives -1, and any other label
        // leaves statGuid empty.
        if ("已完成".equals(choice)) {
            activity.statGuid = "1";
        } else if ("未完成".equals(choice)) {
            activity.statGuid = "-1";
        }
    }

}
