/*
 * ToastCallback for saving a task from QfilePushDetailActivity. The activity's own progressDialog
 * is dismissed in onReply, and a success passes the response to onTaskSaved, the same method
 * QfilePushCallback uses.
 */
package com.evnerel.filepackage.ui;

import android.content.Context;

import com.evnerel.filepackage.net.ToastCallback;

class QfilePushDetailCallback extends ToastCallback<String> {
	final QfilePushDetailActivity activity;

	QfilePushDetailCallback(QfilePushDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override public void onReply() {
		super.onReply();
		activity.progressDialog.dismiss();
	}

	@Override protected void onSuccess(String resCode, String response) {
		super.onSuccess(resCode, response);
		activity.onTaskSaved(response);
	}
}
