/*
 * Handles the reply to the task search started from the query activity. onReply closes the
 * progress dialog. A non-empty "sTasks" list goes to openTaskList, and a missing or empty list
 * only shows a no-records toast.
 */
package com.evnerel.filepackage.ui.equipment;

import android.app.ProgressDialog;
import android.content.Context;

import com.evnerel.filepackage.data.STask;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

import java.util.List;

// 查询巡检任务列表
class TaskQueryCallback extends ToastCallback<String> {
	final EquipmentQueryActivity activity;
	final ProgressDialog dialog;

	TaskQueryCallback(EquipmentQueryActivity a, Context context, ProgressDialog prog) {
		super(context);
		activity = a;
		dialog = prog;
	}

	@Override
	public void onReply() {
		super.onReply();
		dialog.dismiss();
	}

	@Override
	protected void onSuccess(String code, String str) {
		super.onSuccess(code, str);
		List<STask> taskList = new JsonMapper<>(STask.class).listFromJson(str, "sTasks");
		if (taskList != null && taskList.size() > 0) {
			activity.openTaskList(taskList);
		}
		else {
			activity.showToast("查询不到记录");
		}
	}
}
