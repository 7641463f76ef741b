/*
 * Callback for the device-info download: it closes the caller's progress dialog once a reply comes
 * in. On success it marks the download in user preferences and hands the reply text to a new
 * thread, which parses and stores it.
 */
package com.evnerel.filepackage.ui.equipment;

import android.app.ProgressDialog;
import android.content.Context;

import com.evnerel.filepackage.net.ToastCallback;
import com.evnerel.filepackage.util.PreferenceStore;

class DeviceInfoDownloadTask extends ToastCallback<String> {
	final DeviceInfoQueryActivity activity;
	final ProgressDialog dialog;

	DeviceInfoDownloadTask(DeviceInfoQueryActivity activity, Context context,
			ProgressDialog dialog) {
		super(context);
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onReply() {
		super.onReply();
		// The progress dialog closes when the reply arrives.
		dialog.dismiss();
	}

	@Override
	protected void onSuccess(String tag, String message) {
		super.onSuccess(tag, message);
		// The flag is written before the parse thread starts, so it does not wait for the database
		// inserts.
		PreferenceStore.putUserString("deviceInfoDownload", "1");
		new Thread(new DeviceInfoParseRunnable(this, message)).start();
	}

}
