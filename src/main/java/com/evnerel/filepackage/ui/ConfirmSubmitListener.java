/*
 * Confirm button of the submit dialog on RepairTaskAcceptActivity. It keeps the items, map and key
 * captured when the dialog was built and hands them to dispatchSubmit on click.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

import java.util.List;
import java.util.Map;

/**
 * 确定提交监听
 *
 */
class ConfirmSubmitListener implements DialogInterface.OnClickListener {

    final RepairTaskAcceptActivity activity;

    final List items;

    final Map map;

    final String key;

    ConfirmSubmitListener(RepairTaskAcceptActivity activity, List items, Map map, String key) {
        this.activity = activity;
        this.items = items;
        this.map = map;
        this.key = key;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // No checks are made here; dispatchSubmit receives the constructor values unchanged.
        activity.dispatchSubmit(items, map, key);
    }

}
