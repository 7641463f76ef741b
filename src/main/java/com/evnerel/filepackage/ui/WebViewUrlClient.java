/*
 * Keeps link navigation inside the same WebView and stores each followed address in activity.url.
 * Returning true tells the WebView that the load was already handled here.
 */
package com.evnerel.filepackage.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

//在本页内打开链接并记录地址
class WebViewUrlClient extends WebViewClient {
    final WebViewActivity activity;

    WebViewUrlClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, final String s) {
        webView.loadUrl(s);
        activity.url = s;
        return true;
    }
}
