/*
 * Fills the task detail screen from the server reply. The "taskFiles" list is converted into image
 * records and shown in a grid without an add button. The "detailResults" list feeds a detail
 * adapter. Each section is made visible only when its list is non-empty, so a missing or empty
 * part keeps the visibility the layout gave it.
 */
package com.evnerel.filepackage.ui.equipment;

import android.content.Context;
import android.view.View;

import com.evnerel.filepackage.bean.QTaskFile;
import com.evnerel.filepackage.data.RTaskFile;
import com.evnerel.filepackage.data.STaskDetailResult;
import com.evnerel.filepackage.ui.adapter.ImageGridAdapter;
import com.evnerel.filepackage.ui.adapter.STaskDetailAdapter;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

import java.util.ArrayList;
import java.util.List;

class TaskDetailCallback extends ToastCallback<String> {
    final EquipmentTaskDetailActivity activity;

    TaskDetailCallback(EquipmentTaskDetailActivity equipmentTaskDetailActivity, Context context) {
        super(context);
        this.activity = equipmentTaskDetailActivity;
    }

    @Override
    protected void onSuccess(String code, String str) {
        super.onSuccess(code, str);
        List<STaskDetailResult> detailResults = new JsonMapper<>(STaskDetailResult.class).listFromJson(str, "detailResults");
        List<RTaskFile> taskFiles = new JsonMapper<>(RTaskFile.class).listFromJson(str, "taskFiles");
        List<QTaskFile> imageList = new ArrayList<>();
        if (taskFiles != null && taskFiles.size() > 0) {
            for (int i = 0; i < taskFiles.size(); i++) {
                RTaskFile tf = taskFiles.get(i);
                QTaskFile imgFile = new QTaskFile();
                imgFile.setTfAddTime(tf.getTfAddTime());
                imgFile.setTfAutoId(tf.getTfAutoId());
                imgFile.setTfFileName(tf.getTfFileName());
                imgFile.setTfFrom(tf.getTfFrom());
                imgFile.setTfGroupGuid(tf.getTfGroupGuid());
                imgFile.setTfPath(tf.getTfPath());
                // The type arrives as text. A non-integer value throws NumberFormatException here,
                // and the rest of the reply is then not shown.
                imgFile.setTfType(Integer.parseInt(tf.getTfType()));
                imgFile.setUrl(tf.getTfUrl());
                imageList.add(imgFile);
            }
            this.activity.fileLayout.setVisibility(View.VISIBLE);
            ImageGridAdapter imageAdapter = new ImageGridAdapter(this.activity, imageList);
            // The grid only displays the reply's images, so the add button is hidden.
            imageAdapter.setShowAddButton(false);
            this.activity.imageGridList.setAdapter(imageAdapter);
        }

        if (detailResults != null && detailResults.size() > 0) {
            this.activity.detailList.setVisibility(View.VISIBLE);
            // A new adapter is built on each reply, so a repeated reply replaces the list instead
            // of adding to it.
            STaskDetailAdapter detailAdapter = new STaskDetailAdapter(this.activity);
            detailAdapter.addAll(detailResults);
            this.activity.detailList.setAdapter(detailAdapter);
        }
    }
}
