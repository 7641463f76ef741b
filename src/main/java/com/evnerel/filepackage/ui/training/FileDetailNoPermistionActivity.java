package com.evnerel.filepackage.ui.training;

import android.os.Bundle;

import com.evnerel.filepackage.ui.WebViewActivity;

/**
 * 附件查看: shows a course file online from its "fileUrl" extra, so nothing is stored on the phone.
 */
public class FileDetailNoPermistionActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", getIntent().getStringExtra("fileUrl"));
        super.onCreate(savedInstanceState);
    }
}
