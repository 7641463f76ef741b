/*
 * Callback for the client id upload request. On success it does only what the base ToastCallback
 * does.
 */
package com.evnerel.filepackage.task;

import android.content.Context;

import com.evnerel.filepackage.net.ToastCallback;

/**
 * cid回调
 */
class PushCallback extends ToastCallback<String> {

	final PushReceiver receiver;

	PushCallback(PushReceiver pushReceiver,
			Context context) {
		super(context);
		receiver = pushReceiver;
	}

	@Override
	protected void onSuccess(String result, String tag) {
		super.onSuccess(result, tag);
	}

}
