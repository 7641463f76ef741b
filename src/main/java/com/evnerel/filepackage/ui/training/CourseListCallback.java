/*
 * Handles each page reply for the signed-course list, using the activity's startRow as the shared
 * paging cursor. A reply while startRow is 0 replaces the list and later replies append to it.
 * Errors are handled differently on the first page and on later pages.
 */
package com.evnerel.filepackage.ui.training;

import android.content.Context;
import android.view.View;

import com.evnerel.filepackage.data.KCourseSignBean;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

import java.util.List;

/**
 * 我的培训列表回调: fills the list page by page.
 */
class CourseListCallback extends ToastCallback<String> {
    final MyTrainingActivity activity;

    CourseListCallback(MyTrainingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void showError(int code, String errMsg) {
        super.showError(code, errMsg);
        // startRow 0 means the first page failed, so the full-screen loading state ends; otherwise
        // only the load-more footer pauses and the rows already shown stay.
        if (activity.startRow == 0) {
            activity.recyclerView.stopLoading();
        } else {
            activity.adapter.pauseMore();
        }
    }

    @Override
    protected void showToast(String message) {
        super.showToast(message);
        activity.recyclerView.getEmptyView().setVisibility(View.GONE);
        activity.recyclerView.setRefreshing(false);
    }

    @Override
    protected void onSuccess(String requestId, String content) {
        super.onSuccess(requestId, content);
        List<KCourseSignBean> signList = new JsonMapper<KCourseSignBean>(KCourseSignBean.class).listFromJson(content, "courseSignList");
        if (activity.startRow == 0) {
            activity.adapter.clear();
        }
        if (signList.size() > 0) {
            // The cursor moves by a full page whatever the row count, e.g. from 0 to 10 with
            // pageSize 10.
            activity.startRow += activity.pageSize;
            activity.adapter.addAll(signList);
        } else if (activity.startRow > 0) {
            activity.adapter.stopMore();
        }
    }
}
