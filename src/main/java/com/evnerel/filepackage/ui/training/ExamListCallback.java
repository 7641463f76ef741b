/*
 * Handles each page of exam titles requested by ExamListActivity. The activity's startRow tells a
 * first load or refresh (0) apart from a load-more request, and the callback reads and updates
 * startRow, pageSize, adapter and recyclerView on the activity directly.
 */
package com.evnerel.filepackage.ui.training;

import android.content.Context;
import android.view.View;

import com.evnerel.filepackage.data.ExamTitle;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

import java.util.List;

class ExamListCallback extends ToastCallback<String> {
    final ExamListActivity activity;

    ExamListCallback(ExamListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void showError(int code, String errMsg) {
        super.showError(code, errMsg);
        // A failure on the first page stops the whole list's loading state; a failure on a later
        // page only pauses the load-more footer so that page can be retried.
        if (this.activity.startRow == 0) {
            this.activity.recyclerView.stopLoading();
        } else {
            this.activity.adapter.pauseMore();
        }
    }

    @Override
    protected void showToast(String message) {
        super.showToast(message);
        this.activity.recyclerView.getEmptyView().setVisibility(View.GONE);
        this.activity.recyclerView.setRefreshing(false);
    }

    @Override
    protected void onSuccess(String requestId, String content) {
        super.onSuccess(requestId, content);
        List<ExamTitle> titleList = new JsonMapper<>(ExamTitle.class).listFromJson(content, "titleList");
        // A startRow of 0 means the reply replaces the list, so the old rows are cleared before
        // new ones are added.
        if (this.activity.startRow == 0) {
            this.activity.adapter.clear();
        }
        if (titleList != null && titleList.size() > 0) {
            // startRow only advances when a page has rows, e.g. 0 becomes 20 with pageSize 20, so
            // an empty or failed page is asked for again from the same row.
            this.activity.startRow += this.activity.pageSize;
            this.activity.adapter.addAll(titleList);
        } else {
            // An empty later page means the end was reached and the load-more footer stops; an
            // empty first page just leaves the cleared list.
            if (this.activity.startRow > 0) {
                this.activity.adapter.stopMore();
            }
        }
    }
}
