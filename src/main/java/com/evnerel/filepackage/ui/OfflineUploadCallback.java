/*
 * Result handler for one offline upload from OfflineUploadActivity. Both outcomes call
 * sendRefreshMessage, so each finished upload is reported whether or not it succeeded. Only
 * success passes the list to TaskFileStorage.uploadQTaskFiles.
 */
package com.evnerel.filepackage.ui;

import com.evnerel.filepackage.data.BaseData;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.UploadCallback;
import com.evnerel.filepackage.util.TaskFileStorage;

import java.util.List;

class OfflineUploadCallback implements UploadCallback {
	final OfflineUploadActivity activity;
	final List list;

	OfflineUploadCallback(OfflineUploadActivity activity, List list) {
		this.activity = activity;
		this.list = list;
	}

	@Override public void onSuccess(String response) {
		activity.onUploadSuccess(response);
		activity.sendRefreshMessage();
		TaskFileStorage.uploadQTaskFiles(list);
	}

	@Override public void onFailure(String response) {
		// Shows the content of a BaseData reply, or the raw text when the mapper returns null.
		BaseData baseData = new JsonMapper<>(BaseData.class).fromJson(response);
		activity.showToast(baseData != null ? baseData.getContent() : response);
		activity.sendRefreshMessage();
	}
}
