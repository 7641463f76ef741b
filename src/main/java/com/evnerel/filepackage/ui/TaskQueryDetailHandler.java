/*
 * Handles photo-selection messages on the handler's thread. A modeSelf message redraws the image
 * grid and closes the progress dialog, and a modeAssign message shows a toast saying the duplicate
 * pictures were ignored.
 */
package com.evnerel.filepackage.ui;

import android.os.Handler;
import android.os.Message;

//选择照片的回调函数
class TaskQueryDetailHandler extends Handler {
    final TaskQueryDetailActivity activity;

    TaskQueryDetailHandler(TaskQueryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == activity.modeSelf) {
            activity.imageAdapter.notifyDataSetChanged();
            activity.progressDialog.dismiss();
        }
        if (msg.what == activity.modeAssign) {
            activity.showToast("你选择的重复图片被忽略！");
        }
    }
}
