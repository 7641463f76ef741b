/*
 * ToastCallback for an offline upload. onReply calls sendRefreshMessage so OfflineUploadHandler's
 * count advances, and a success also passes the response to onUploadSuccess.
 */
package com.evnerel.filepackage.ui;

import android.content.Context;

import com.evnerel.filepackage.net.ToastCallback;

class OfflineUploadHttpCallback extends ToastCallback<String> {
	final OfflineUploadActivity activity;

	OfflineUploadHttpCallback(OfflineUploadActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override public void onReply() {
		super.onReply();
		activity.sendRefreshMessage();
	}

	@Override protected void onSuccess(String resCode, String response) {
		super.onSuccess(resCode, response);
		activity.onUploadSuccess(response);
	}
}
