/*
 * Asks the task list activity for its next page when the adapter wants more rows, using the
 * startRow the activity currently holds.
 */
package com.evnerel.filepackage.ui;

class TaskListLoadMoreListener implements com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener {
    final TaskQueryListActivity activity;

    TaskListLoadMoreListener(TaskQueryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.requestList();
    }
}
