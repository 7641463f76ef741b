/*
 * Handles the one-shot task query from RepairQueryActivity. It closes the progress dialog on any
 * reply, then either toasts that nothing was found or opens the result list with the parsed RTask
 * list.
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;
import android.content.Context;

import com.evnerel.filepackage.data.RTask;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

import java.util.List;

/**
 * 查询列表回调
 *
 */
@SuppressWarnings("unchecked")
class RTaskQueryCallback extends ToastCallback<String> {

    final RepairQueryActivity activity;

    final ProgressDialog dialog;

    RTaskQueryCallback(RepairQueryActivity activity, Context context, ProgressDialog dialog) {
        super(context);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onReply() {
        super.onReply();
        // The progress dialog is closed as soon as the response arrives.
        this.dialog.dismiss();
    }

    @Override
    protected void onSuccess(String tag, String response) {
        super.onSuccess(tag, response);
        // 解析
        JsonMapper mapper = new JsonMapper(RTask.class);

        // 取出
        List pagedList = mapper.listFromJson(response, "RTasks");
        // A missing RTasks list is treated like an empty one, so openResultList only receives a
        // list holding at least one task.
        if (pagedList == null || pagedList.size() <= 0) {
            activity.showToast("查询不到记录");
            return;
        }

        // 打开结果列表
        activity.openResultList(pagedList);


    }

}
