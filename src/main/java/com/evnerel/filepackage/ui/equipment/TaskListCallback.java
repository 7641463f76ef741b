package com.evnerel.filepackage.ui.equipment;

import android.content.Context;

import com.evnerel.filepackage.data.STask;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

import java.util.List;

/**
 * 查询巡检结果列表回调
 */
class TaskListCallback extends ToastCallback<String> {
	final EquipmentQueryListActivity activity;

	TaskListCallback(EquipmentQueryListActivity equipmentQueryListActivity, Context context) {
		super(context);
		this.activity = equipmentQueryListActivity;
	}

	@Override
	protected void showError(int code, String msg) {
		super.showError(code, msg);
		// startRow above 0 means a later page failed. A failed first page skips adapter.pauseMore().
		if (this.activity.startRow > 0) {
			this.activity.adapter.pauseMore();
		}
	}

	@Override
	protected void onSuccess(String code, String str) {
		super.onSuccess(code, str);
		JsonMapper<STask> mapper = new JsonMapper<>(STask.class);
		List<STask> taskList = mapper.listFromJson(str, "sTasks");
		// Rows are read from the "sTasks" array.
		if (taskList != null && taskList.size() > 0) {
			// 第一页时先重置列表
			if (this.activity.startRow == 0) {
				this.activity.adapter.clear();
			}

			// 添加查询结果
			this.activity.adapter.addAll(taskList);
			// The offset advances only when rows arrived, so an empty or failed page is asked for
			// again at the same offset. With pageSize 10, two pages leave startRow at 20.
			this.activity.startRow += this.activity.pageSize;
		}
		else if (activity.startRow == 0) {
			// 没有获得数据
			activity.recyclerView.setRefreshing(false);
		}
		else {
			// An empty page after the first one calls adapter.stopMore() with no rows.
			activity.adapter.stopMore();
		}
	}
}
