/*
 * Reads the "relations" array of a successful reply into QTaskDetailRelation objects and shows
 * them in the detail list of QfilePushDetailActivity.
 */
package com.evnerel.filepackage.ui;

import android.content.Context;

import com.evnerel.filepackage.data.QTaskDetailRelation;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;
import com.evnerel.filepackage.ui.adapter.TaskDetailAdapter;

import java.util.List;

class QfilePushRelationCallback extends ToastCallback<String> {
	final QfilePushDetailActivity activity;

	QfilePushRelationCallback(QfilePushDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override protected void onSuccess(String resCode, String response) {
		super.onSuccess(resCode, response);
		JsonMapper<QTaskDetailRelation> jsonMapper = new JsonMapper<>(QTaskDetailRelation.class);
		List<QTaskDetailRelation> taskDetailRelations = jsonMapper.listFromJson(response, "relations");
		// Each success builds a new TaskDetailAdapter that replaces the earlier one, so the list
		// shows only the latest reply instead of appending to it.
		activity.detailAdapter = new TaskDetailAdapter(activity, taskDetailRelations);
		activity.detailRecycler.setAdapter(activity.detailAdapter);
	}
}
