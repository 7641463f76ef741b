/*
 * Deletes the image at the viewer's current position. The file is removed from storage, the entry
 * is removed from imgPaths, its index is recorded in deleteList, and the pager is refreshed. When
 * no images remain it leaves through onBackPressed(); otherwise it updates the page counter.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

import com.evnerel.filepackage.bean.QTaskFile;

import java.io.File;

//删除图片的对话框的回调函数
class ViewImageDeleteListener implements DialogInterface.OnClickListener {
    final ViewImageActivity activity;

    ViewImageDeleteListener(ViewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        QTaskFile qTaskFile = activity.imgPaths.get(activity.position);
        File file = new File(qTaskFile.getTfPath());
        file.delete();
        activity.imgPaths.remove(activity.position);
        activity.deleteList.add(activity.position);
        activity.adapter.notifyDataSetChanged();

        if (activity.imgPaths.size() == 0) {
            activity.onBackPressed();
        } else {
            // Counter example: with position 2 and two images left after removal, 3 > 2, so it
            // shows "2/2". With position 0 and two images left, it shows "1/2".
            if ((activity.position + 1) <= activity.imgPaths.size()) {
                activity.pageNumberView.setText((activity.position + 1) + "/" + activity.imgPaths.size());
            } else {
                activity.pageNumberView.setText(activity.position + "/" + activity.imgPaths.size());
            }

        }
    }
}
