/*
 * Upload result handler for QfilePushDetailActivity. A success hands the response to onTaskSaved.
 * A failure shows the BaseData content, or the raw response when mapping yields null. The progress
 * dialog is dismissed on both paths, after the activity has been updated.
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;

import com.evnerel.filepackage.data.BaseData;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.UploadCallback;

class QfilePushCallback implements UploadCallback {
	final QfilePushDetailActivity activity;
	final ProgressDialog dialog;

	QfilePushCallback(QfilePushDetailActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override public void onSuccess(String response) {
		activity.onTaskSaved(response);
		dialog.dismiss();
	}

	@Override public void onFailure(String response) {
		BaseData baseData = new JsonMapper<>(BaseData.class).fromJson(response);
		activity.showToast(baseData != null ? baseData.getContent() : response);
		dialog.dismiss();
	}
}
