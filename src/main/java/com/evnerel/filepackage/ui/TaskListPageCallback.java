package com.evnerel.filepackage.ui;

import android.content.Context;

import com.evnerel.filepackage.data.TaskSearchData;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

import java.util.List;

//加载数据
class TaskListPageCallback extends ToastCallback<String> {
    final TaskQueryListActivity activity;

    TaskListPageCallback(TaskQueryListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void showError(int errorCode, String msg) {
        super.showError(errorCode, msg);
        // A failed later page also calls pauseMore() on the adapter. A failed first page only shows the
        // error.
        if (activity.startRow > 0) {
            activity.adapter.pauseMore();
        }
    }

    @Override
    protected void onSuccess(String errorCode, String msg) {
        super.onSuccess(errorCode, msg);
        JsonMapper<TaskSearchData> jsonMapper = new JsonMapper<TaskSearchData>(TaskSearchData.class);
        List<TaskSearchData> dataList = jsonMapper.listFromJson(msg, "taskBeans");
        if (dataList != null && dataList.size() > 0) {
            // startRow 0 marks a fresh load, so clear() runs before the rows are added.
            if (activity.startRow == 0) {
                activity.adapter.clear();
            }
            activity.adapter.addAll(dataList);
            // Advances one page per non-empty reply, e.g. 0, then pageSize, then 2 × pageSize.
            activity.startRow = activity.startRow + activity.pageSize;
        } else {
            // An empty first page clears the rows and ends refreshing. An empty later page calls stopMore() instead.
            if (activity.startRow == 0) {
                activity.adapter.clear();
                activity.recyclerView.setRefreshing(false);
            } else {
                activity.adapter.stopMore();
            }
        }
    }
}
