/*
 * Handles each page reply for the course sign-up list, with the activity's startRow as the paging
 * cursor shared across requests. A reply while startRow is 0 clears the adapter first, later ones
 * append, and a failure either ends the full-screen loading or pauses the footer.
 */
package com.evnerel.filepackage.ui.training;

import android.content.Context;
import android.view.View;

import com.evnerel.filepackage.data.KCourse;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

import java.util.List;

/**
 * 培训课程列表回调: fills the sign-up list page by page.
 */
class ResultListCallback extends ToastCallback<String> {
    final TrainingListActivity activity;

    ResultListCallback(TrainingListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void showError(int code, String errMsg) {
        super.showError(code, errMsg);
        // A failed first page leaves nothing to keep, so loading stops on the whole list; a failed
        // later page only pauses load-more so it can be retried.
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
        List<KCourse> courses = new JsonMapper<KCourse>(KCourse.class).listFromJson(content, "courseList");
        if (activity.startRow == 0) {
            activity.adapter.clear();
        }
        if (courses.size() > 0) {
            // Advances by pageSize whatever the number of rows received: with pageSize 10, a reply
            // of 4 rows still moves startRow from 10 to 20.
            activity.startRow += activity.pageSize;
            activity.adapter.addAll(courses);
        } else if (activity.startRow > 0) {
            activity.adapter.stopMore();
        }
    }
}
