/*
 * Callback for the duty query: it parses the schedulings array of a successful reply into
 * SScheduling items and passes that list to openResultList on the query activity.
 */
package com.evnerel.filepackage.ui.equipment;

import android.app.ProgressDialog;
import android.content.Context;

import com.evnerel.filepackage.bean.SScheduling;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

import java.util.List;

class OnDutyQueryTask extends ToastCallback<String> {
	final OnDutyQueryActivity activity;

	final ProgressDialog dialog;

	OnDutyQueryTask(OnDutyQueryActivity activity, Context context,
			ProgressDialog dialog) {
		super(context);
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onReply() {
		super.onReply();
		// The progress dialog closes as soon as the reply arrives.
		dialog.dismiss();
	}

	@Override
	protected void onSuccess(String tag, String message) {
		super.onSuccess(tag, message);
		// The list is read from the array under the reply's schedulings key.
		List schedulings = new JsonMapper<SScheduling>(SScheduling.class)
				.listFromJson(message, "schedulings");
		activity.openResultList(schedulings);
	}
}
