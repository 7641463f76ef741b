/*
 * Click handler bound to one course file's URL: it opens FileDetailNoPermistionActivity with that
 * URL under the "fileUrl" extra, the key that activity reads.
 */
package com.evnerel.filepackage.ui.training;

import android.content.Intent;
import android.view.View;

/**
 * 附件点击: opens the file page for one course file.
 */
class FileClickListener implements View.OnClickListener {
    final MyTrainingDetailActivity activity;
    final String url;

    FileClickListener(MyTrainingDetailActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, FileDetailNoPermistionActivity.class);
        intent.putExtra("fileUrl", url);
        activity.startActivity(intent);
    }
}
