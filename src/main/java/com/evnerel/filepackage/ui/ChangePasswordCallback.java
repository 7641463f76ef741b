/*
 * Handles the server reply to a password change for ChangePasswordActivity. The progress dialog
 * passed in is dismissed in onReply, and on success a confirmation alert is shown whose button is
 * handled by ExitAfterDialogListener, which is given this callback.
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.experience.filepackage.R;
import com.evnerel.filepackage.net.ToastCallback;

class ChangePasswordCallback extends ToastCallback<String> {
	final ChangePasswordActivity activity;
	final ProgressDialog dialog;

	ChangePasswordCallback(ChangePasswordActivity activity, Context context, ProgressDialog dialog) {
		super(context);
		this.activity = activity;
		this.dialog = dialog;
	}

	/**
	 * Dismisses the progress dialog only after the base class has handled the reply.
	 */
	@Override public void onReply() {
		super.onReply();
		dialog.dismiss();
	}

	@Override protected void onSuccess(String resCode, String response) {
		super.onSuccess(resCode, response);
		// The alert is built on the activity rather than on the context given to super.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(R.string.change_password_success);
		builder.setPositiveButton(R.string.sure, new ExitAfterDialogListener(this));
		builder.create().show();
	}
}
