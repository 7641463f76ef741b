/*
 * Shows a version update dialog after a successful version check. The reply is parsed into
 * VersionData, its content text becomes the message, and the confirm button starts the download
 * through VersionUpdateClickListener.
 */
package com.evnerel.filepackage.ui;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.evnerel.filepackage.data.VersionData;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

class VersionCheckHandler extends ToastCallback<String> {

    final MainActivity activity;

    VersionCheckHandler(MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String url, String json) {
        super.onSuccess(url, json);
        VersionData versionData = new JsonMapper<>(VersionData.class).fromJson(json);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("版本更新");
        builder.setMessage(versionData.getVsContent());
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定更新", new VersionUpdateClickListener(this, versionData));
        // The dialog is not cancelable, so back or an outside touch won't close it. The user must
        // pick cancel, which only dismisses, or update.
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    protected void onFailure(String url, String json) {
        //版本检查失败时不做提示
    }
}
