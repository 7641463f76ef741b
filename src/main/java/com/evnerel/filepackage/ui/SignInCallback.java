/*
 * Handles the on-job status reply for the sign-in screen. Progress closes on any reply, and the
 * parsed on-job status, sign time and sign property guid are passed to updateViews.
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;
import android.content.Context;

import com.evnerel.filepackage.data.GetEmpOnJobRsp;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

class SignInCallback extends ToastCallback<String> {

    private SignInActivity activity;
    /**
     * Progress dialog supplied by the caller; it is dismissed on any reply.
     */
    private ProgressDialog dialog;

    SignInCallback(SignInActivity activity, Context context, ProgressDialog dialog) {
        super(context);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onReply() {
        super.onReply();
        dialog.dismiss();
    }

    @Override
    protected void onSuccess(String tag, String data) {
        super.onSuccess(tag, data);
        JsonMapper<GetEmpOnJobRsp> mapper = new JsonMapper<>(GetEmpOnJobRsp.class);
        GetEmpOnJobRsp data0 = mapper.fromJson(data);
        // If the body parses to null, the views are left untouched.
        if (data0 != null) {
            Integer onJob = data0.getOnJob();
            String time = data0.getSignTime();
            String signPtyGuid = data0.getSignPtyGuid();
            activity.updateViews(onJob, time, signPtyGuid);
        }
    }
}
