/*
 * Handles each page of RTask results for RepairQueryListActivity. startRow is the shared paging
 * cursor: ListRefreshListener resets it and LoadMoreListener reads it.
 */
package com.evnerel.filepackage.ui;

import android.content.Context;

import com.evnerel.filepackage.data.RTask;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

import java.util.List;

/**
 * 分页查询回调
 */
class RTaskPageCallback extends ToastCallback<String> {

    final RepairQueryListActivity activity;

    RTaskPageCallback(RepairQueryListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void showError(int code, String msg) {
        super.showError(code, msg);
        // Only a load-more request (startRow above 0) pauses the footer; a failed first page just
        // shows the error.
        if (activity.startRow > 0) {
            activity.recordAdapter.pauseMore();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onSuccess(String tag, String response) {
        super.onSuccess(tag, response);
        // 解析
        JsonMapper mapper = new JsonMapper(RTask.class);
        // 取出
        List pagedList = mapper.listFromJson(response, "RTasks");
        if (pagedList != null && pagedList.size() > 0) {
            // A page at startRow 0 replaces the list. With a pageSize of 20, pages load at rows 0,
            // 20, 40 and so on.
            if (activity.startRow == 0) {
                activity.recordAdapter.clear();
            }
            activity.recordAdapter.addAll(pagedList);
            // 移到下一页
            activity.startRow += activity.pageSize;
        } else {
            // An empty first page only ends the refresh spinner. An empty later page stops further
            // load-more calls.
            if (activity.startRow == 0) {
                activity.recyclerView.setRefreshing(false);
            } else {
                // 停止
                activity.recordAdapter.stopMore();
            }
        }

    }

}
