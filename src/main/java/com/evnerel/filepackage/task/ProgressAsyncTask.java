/*
 * Base async task that shows a progress dialog the user cannot cancel while the task runs, but
 * only when a message was given. The dialog is dismissed when the result arrives.
 */
package com.evnerel.filepackage.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.SparseArray;

/**
 * 带有进度条的异步任务
 */
public abstract class ProgressAsyncTask extends AsyncTask {

	protected String progressTag = "progress_default";

	protected ProgressDialog progressDialog;

	protected String message;

	protected Activity activity;

	public ProgressAsyncTask(Activity activity) {
		super();
		this.activity = activity;
	}

	public ProgressAsyncTask(Activity activity, String message) {
		super();
		this.activity = activity;
		this.message = message;
	}

	/**
	 * Subclasses override this to use the result and should call super so the dialog is dismissed.
	 */
	protected void handleResult(SparseArray<Object> result) {
		super.onPostExecute(result);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onPostExecute(Object o) {
		// doInBackground must return a SparseArray<Object> or null, or this cast fails.
		handleResult((SparseArray<Object>) o);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!TextUtils.isEmpty(message)) {
			progressDialog = new ProgressDialog(activity);
			progressDialog.setMessage(message);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}
}
