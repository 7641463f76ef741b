/*
 * Handles the server reply to a request that claims tasks. onReply closes the progress dialog. On
 * success, each entry whose response code is "0000" sets its task and its task details to state 2
 * with the signed-in user as employee. A toast is shown, the checked items cleared and the local
 * list refreshed only if at least one claim succeeded.
 */
package com.evnerel.filepackage.ui.equipment;

import android.app.ProgressDialog;
import android.content.Context;

import com.evnerel.filepackage.dao.TaskDao3;
import com.evnerel.filepackage.dao.TaskDetailDao3;
import com.evnerel.filepackage.data.STaskReceive;
import com.evnerel.filepackage.util.PreferenceStore;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

import java.util.List;

/**
 * 认领任务，任务接单回调
 */
class ReceiveTaskCallback extends ToastCallback<String> {
	final EquipmentTaskListActivity activity;
	final ProgressDialog dialog;

	ReceiveTaskCallback(EquipmentTaskListActivity a, Context context, ProgressDialog prog) {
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
		// 修改每个任务的状态
		List<STaskReceive> taskReceiveList = new JsonMapper<>(STaskReceive.class).listFromJson(str, "results");
		String taskGuid;
		TaskDao3 taskDao3 = new TaskDao3(activity);
		TaskDetailDao3 taskDetailDao3 = new TaskDetailDao3(activity);
		String employeeGuid = PreferenceStore.getUserString("userGuid");
		String employeeName = PreferenceStore.getUserString("userCnName");
		// Stays false when the list is missing or empty, or when every entry failed, so a fully
		// rejected batch keeps the user's checked items.
		boolean accepted = false;
		if (taskReceiveList != null) {
			for (STaskReceive receive : taskReceiveList) {
				if ("0000".equals(receive.getRespCode())) {
					// 请求成功，修改工单状态;
					taskGuid = receive.getTskGuid();
					accepted = true;
					taskDao3.updateCompleteEmployee(taskGuid, employeeGuid, employeeName, 2);

					// 更新任务明细状态
					taskDetailDao3.updateStateAndEmployee(taskGuid, employeeGuid, employeeName, 2, "已接单");
				}
			}
		}

		if (!accepted) {
			return;
		}
		// 刷新列表
		activity.showToast("接单成功！");
		activity.checkedItems.clear();
		activity.refreshLocalList();
	}
}
