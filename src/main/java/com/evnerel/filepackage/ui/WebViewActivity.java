/*
 * Shows a web page inside the app. The "url" extra is resolved through PreferenceStore.serverUrl
 * and loaded into a WebView with JavaScript and file access enabled. FileChooserChromeClient gets
 * the progress bar and every activity result, and WebViewUrlClient is set as the WebViewClient.
 * Back walks the WebView history before closing the screen.
 */
package com.evnerel.filepackage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.experience.filepackage.R;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.FileChooserChromeClient;
import com.evnerel.filepackage.util.PreferenceStore;

public class WebViewActivity extends BaseActivity {
	String url;
	private WebView webView;
	private WebSettings webSettings;
	private FileChooserChromeClient chromeClient;
	private ProgressBar progressBar;

	@Override protected int getLayoutId() {
		return R.layout.activity_webview;
	}

	@Override protected String getTitleText() {
		String title = getIntent().getStringExtra("title");
		// Falls back to the base title when the "title" extra is missing or empty.
		return TextUtils.isEmpty(title) ? super.getTitleText() : title;
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// chromeClient is assigned in initWebView, which onCreate runs, so it exists before any
		// result arrives here.
		chromeClient.onActivityResult(requestCode, resultCode, data);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getSupportActionBar();
		// The close icon replaces the Up arrow only when the base class enables Up.
		// WebViewCloseListener then handles the toolbar navigation click.
		if (actionBar != null && showHomeAsUp()) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeAsUpIndicator(R.mipmap.close);
			toolbar.setNavigationOnClickListener(new WebViewCloseListener(this));
		}
		// initWebView must run before loadUrl, because it is where webView is assigned.
		initWebView();
		url = getIntent().getStringExtra("url");
		webView.loadUrl(PreferenceStore.serverUrl(url));
	}


	private void initWebView() {
		webView = (WebView) findViewById(R.id.webview);
		progressBar = (ProgressBar) findViewById(R.id.webview_progressbar);
		chromeClient = new FileChooserChromeClient(this,progressBar);
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		// Single-column layout with a wide viewport and overview mode fits pages to the screen
		// width.
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(new WebViewUrlClient(this));
	}

	@Override public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

}
