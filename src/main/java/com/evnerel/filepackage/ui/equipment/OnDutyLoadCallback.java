/*
 * Adds one page of duty schedulings to the list activity's adapter, using the activity's startRow
 * as the paging offset.
 */
package com.evnerel.filepackage.ui.equipment;

import android.content.Context;

import com.evnerel.filepackage.bean.SScheduling;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

import java.util.List;

class OnDutyLoadCallback extends ToastCallback<String> {
	final OnDutyQueryListActivity activity;

	OnDutyLoadCallback(OnDutyQueryListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(String tag, String message) {
		super.onSuccess(tag, message);
		List schedulings = new JsonMapper<SScheduling>(SScheduling.class)
				.listFromJson(message, "schedulings");
		if (schedulings != null && schedulings.size() > 0) {
			// Only the first page calls clear() before adding items.
			if (activity.startRow == 0) {
				activity.schedulingAdapter.clear();
			}
			activity.schedulingAdapter.addAll(schedulings);
			// startRow advances by pageSize for each non-empty page, so pageSize 10 gives 0, 10,
			// 20. An empty reply at row 0 only ends the refresh; a later empty reply stops
			// load-more.
			activity.startRow += activity.pageSize;
		} else {
			if (activity.startRow == 0) {
				activity.recyclerView.setRefreshing(false);
			} else {// 已无更多数据
				activity.schedulingAdapter.stopMore();
			}
		}
	}
}
