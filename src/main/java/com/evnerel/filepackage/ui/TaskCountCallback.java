/*
 * Parses a Task003Rsp from the reply and writes its five counts into TaskQueryActivity's text
 * views: total, normal, problem, rectified and other.
 */
package com.evnerel.filepackage.ui;

import android.content.Context;

import com.evnerel.filepackage.data.Task003Rsp;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

class TaskCountCallback extends ToastCallback<String> {
    final TaskQueryActivity activity;

    TaskCountCallback(TaskQueryActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String msg, String json) {
        super.onSuccess(msg, json);
        JsonMapper<Task003Rsp> jsonMapper = new JsonMapper<>(Task003Rsp.class);
        Task003Rsp task003Rsp = jsonMapper.fromJson(json);
        // A null parse result leaves all five views unchanged. Within a result, each null count
        // shows "0", and "" + count turns a value such as 12 into "12".
        if (task003Rsp != null) {
            activity.totalCount.setText(task003Rsp.getAllCount() == null ? "0" : "" + task003Rsp.getAllCount());
            activity.normalCount.setText(task003Rsp.getNormalCount() == null ? "0" : "" + task003Rsp.getNormalCount());
            activity.problemCount.setText(task003Rsp.getProblemCount() == null ? "0" : "" + task003Rsp.getProblemCount());
            activity.rectifiedCount.setText(task003Rsp.getCorrectCount() == null ? "0" : "" + task003Rsp.getCorrectCount());
            activity.otherCount.setText(task003Rsp.getOtherCount() == null ? "0" : "" + task003Rsp.getOtherCount());
        }
    }
}
