/*
 * On success, parses the "relations" array from the reply, appends the rows to the activity's
 * relations list and tells relationAdapter to redraw. Rows are appended, not replaced, so a second
 * successful reply adds to the rows already shown.
 */
package com.evnerel.filepackage.ui;

import android.content.Context;

import com.evnerel.filepackage.data.QTaskDetailRelation;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

import java.util.List;

//加载任务关联
class TaskQueryRelationCallback extends ToastCallback<String> {
    final TaskQueryDetailActivity activity;

    TaskQueryRelationCallback(TaskQueryDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String errorCode, String msg) {
        super.onSuccess(errorCode, msg);
        JsonMapper<QTaskDetailRelation> jsonMapper = new JsonMapper<QTaskDetailRelation>(QTaskDetailRelation.class);
        List<QTaskDetailRelation> relations = jsonMapper.listFromJson(msg, "relations");
        activity.relations.addAll(relations);
        activity.relationAdapter.notifyDataSetChanged();

    }
}
