/*
 * Go-to-submit button of the save-success dialog built by SaveDataTask; it opens
 * OfflineUploadActivity.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 数据保存成功对话框的前往提交按钮
 *
 */
class OfflineUploadListener implements DialogInterface.OnClickListener {

    final SaveDataTask owner;

    OfflineUploadListener(SaveDataTask task) {
        this.owner = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Unlike the back button, this leaves the detail screen open beneath the new one.
        Intent intent = new Intent(owner.pushDetailActivity, OfflineUploadActivity.class);
        owner.pushDetailActivity.startActivity(intent);
    }

}
