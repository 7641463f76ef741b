/*
 * Connects a WebView's file inputs to an image picker and its load progress to a ProgressBar.
 * onShowFileChooser keeps the page's callback and starts a chooser with request code 1. The host
 * activity must pass its results to onActivityResult, which answers whichever callback is set and
 * then clears both.
 */
package com.evnerel.filepackage.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class FileChooserChromeClient extends WebChromeClient {

	/**
	 * Callback that takes a single Uri; nothing in this class sets it, but onActivityResult
	 * answers it when it is present.
	 */
	public ValueCallback<Uri> filePathCallback;
	public ValueCallback<Uri[]> filePathCallbacks;
	private Activity activity;
	private ProgressBar progressBar;
	
	public FileChooserChromeClient(Activity activity, ProgressBar progressBar) {
		super();
		this.activity = activity;
		this.progressBar = progressBar;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1, the code onShowFileChooser uses, is handled; other codes leave the
		// callbacks untouched.
		if(requestCode == 1) {
			if(this.filePathCallback != null) {
				Uri uri = null;
				// -1 is Activity.RESULT_OK; a cancelled pick or missing data answers the page with
				// null.
				if(data != null && resultCode == -1) {
					uri = data.getData();
				}

				if(uri != null) {
					this.filePathCallback.onReceiveValue(uri);
				}
				else {
					this.filePathCallback.onReceiveValue(null);
				}
			}

			if(this.filePathCallbacks != null) {
				Uri uri = null;
				if(data != null && resultCode == -1) {
					uri = data.getData();
				}

				if(uri != null) {
					this.filePathCallbacks.onReceiveValue(new Uri[]{uri});
				}
				else {
					this.filePathCallbacks.onReceiveValue(null);
				}
			}

			// Both callbacks are cleared after answering, so a later result cannot reach a
			// callback that was already used.
			this.filePathCallback = null;
			this.filePathCallbacks = null;
		}
	}

	public void onProgressChanged(WebView view, int progress) {
		super.onProgressChanged(view, progress);
		this.progressBar.setVisibility(View.VISIBLE);
		this.progressBar.setProgress(progress);
		// The bar is shown on every update and hidden once the page reports 100.
		if(progress == 100) {
			this.progressBar.setVisibility(View.GONE);
		}
	}

	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
		// Returning true tells the WebView that this client will call the callback. The page's
		// accept types in params are not consulted, and the picker is limited to images.
		this.filePathCallbacks = callback;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        this.activity.startActivityForResult(Intent.createChooser(intent, "请选择图片"), 1);
        return true;
	}
}
