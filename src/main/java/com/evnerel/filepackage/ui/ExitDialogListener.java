/*
 * Back button of the save-success dialog built by SaveDataTask; it closes the
 * QfilePushDetailActivity that started the save.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

/**
 * 数据保存成功对话框的返回按钮
 *
 */
class ExitDialogListener implements DialogInterface.OnClickListener {

    final SaveDataTask owner;

    ExitDialogListener(SaveDataTask task) {
        this.owner = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        owner.pushDetailActivity.finish();
    }

}
