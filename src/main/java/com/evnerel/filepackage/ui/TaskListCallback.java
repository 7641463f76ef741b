package com.evnerel.filepackage.ui;

import android.content.Context;
import android.view.View;

import com.evnerel.filepackage.dao.TaskDao2;
import com.evnerel.filepackage.data.TaskListBean;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

import java.util.List;

class TaskListCallback extends ToastCallback<String> {


    final RepairTaskCancelListActivity activity;

    TaskListCallback(RepairTaskCancelListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }


    @Override
    protected void showError(int code, String msg) {
        super.showError(code, msg);
        // Only a first-page error stops the loading view; errors on later pages leave it as is.
        if (activity.page == 0) {
            activity.recyclerView.stopLoading();
        }
    }

    @Override
    protected void showToast(String msg) {
        super.showToast(msg);
        // Every toast hides the empty view and ends the refresh indicator, whatever the page.
        activity.recyclerView.getEmptyView().setVisibility(View.GONE);
        activity.recyclerView.setRefreshing(false);
    }

    @Override
    protected void onSuccess(String code, String result) {
        super.onSuccess(code, result);
        JsonMapper<TaskListBean> mapper = new JsonMapper<>(TaskListBean.class);
        List<TaskListBean> beanList = mapper.listFromJson(result, "taskListBeans");

        TaskDao2 taskDao = new TaskDao2(activity);
        // deleteOldTasks runs even when beanList is null or empty.
        taskDao.deleteOldTasks();
        if (beanList != null && beanList.size() > 0) {
            for (int i = 0; i < beanList.size(); i++) {
                taskDao.saveTask(beanList.get(i).getTaskBean());
            }
        }
        // Only page 0 clears the adapter, so a refresh after RefreshListener's reset rebuilds the
        // list instead of adding to it.
        if (activity.page == 0) {
            activity.adapter.clear();
        }

        activity.queryTasks(activity.page, activity.pageSize);
    }

    @Override
    protected void onFailure(String code, String msg) {
        super.onFailure(code, msg);
        if (activity.page == 0) {
            activity.recyclerView.setRefreshing(false);
        }
    }
}
