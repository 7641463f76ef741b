/*
 * Completes the offline sync request started by MineFragment. onReply dismisses the progress
 * dialog when a reply arrives. onSuccess starts SyncTask with the raw response body, under its own
 * progress message, so the parsing and table writes run as a task.
 */
package com.evnerel.filepackage.ui.adapter2;

import android.app.ProgressDialog;
import android.content.Context;

import com.evnerel.filepackage.net.ToastCallback;
import com.evnerel.filepackage.ui.base.BaseActivity;

class SyncRequestCallback extends ToastCallback<String> {

    final MineFragment fragment;
    final ProgressDialog progressDialog;

    SyncRequestCallback(MineFragment myFragment, Context context, ProgressDialog dialog) {
        super(context);
        this.fragment = myFragment;
        this.progressDialog = dialog;
    }

    @Override
    public void onReply() {
        super.onReply();
        this.progressDialog.dismiss();
    }

    @Override
    protected void onSuccess(String message, String rbody) {
        super.onSuccess(message, rbody);
        // The cast requires the fragment's host activity to be a BaseActivity.
        new SyncTask(fragment, (BaseActivity) fragment.getActivity(), "保存数据中...").execute(rbody);
    }
}
