/*
 * Dialog button handler that reports RESULT_OK to whoever started QfilePushDetailActivity and then
 * closes it. The result is set before finish so the caller receives it.
 */
package com.evnerel.filepackage.ui;

import android.app.Activity;
import android.content.DialogInterface;

class QfilePushCloseListener implements DialogInterface.OnClickListener {
	final QfilePushDetailActivity activity;

	QfilePushCloseListener(QfilePushDetailActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(DialogInterface dialog, int which) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
