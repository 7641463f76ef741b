/*
 * Handles the reply to the exam-questions request made from ExamListActivity: it closes the
 * progress dialog on reply and, on success, parses the question list and opens StartExamActivity
 * with it and the exam time.
 */
package com.evnerel.filepackage.ui.training;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evnerel.filepackage.data.ExamItemBean;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

import java.util.ArrayList;

class StartExamCallback extends ToastCallback<String> {
    final ExamListActivity activity;
    final ProgressDialog dialog;
    StartExamCallback(ExamListActivity activity, Context context, ProgressDialog dialog) {
        super(context);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onReply() {
        super.onReply();
        dialog.dismiss();
    }

    @Override
    protected void onSuccess(String requestId, String content) {
        super.onSuccess(requestId, content);
        // The cast needs listFromJson to return an ArrayList at run time, and StartExamActivity
        // reads the same bundle entry back as an ArrayList.
        ArrayList<ExamItemBean> itemBeans = (ArrayList<ExamItemBean>) new JsonMapper<>(ExamItemBean.class)
                .listFromJson(content, "itemBeans");
        Intent intent = new Intent(activity, StartExamActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("examItemBeanList", itemBeans);
        // The exam time is read from the activity's examTitle when the reply arrives, so that
        // field must still hold the exam being started; StartExamActivity derives its countdown
        // from it.
        bundle.putInt("examTime", activity.examTitle.getEtExamTime());
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 0);
    }
}
