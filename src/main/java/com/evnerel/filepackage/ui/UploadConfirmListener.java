/*
 * Confirm-button handler for an offline upload. It calls uploadSelected with the activity's
 * uploadList, read at click time, and the TaskDetailDao fixed when the listener was built.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

import com.evnerel.filepackage.dao.TaskDetailDao;

class UploadConfirmListener implements DialogInterface.OnClickListener {
	final OfflineUploadActivity activity;
	final TaskDetailDao file;

	UploadConfirmListener(OfflineUploadActivity activity, TaskDetailDao file) {
		this.activity = activity;
		this.file = file;
	}

	@Override public void onClick(DialogInterface dialog, int which) {
		activity.uploadSelected(activity.uploadList, file);
	}
}
