/*
 * Forwards the list adapter's load-more event to ExamListActivity.loadExamTitles so the next page
 * of exam titles is requested.
 */
package com.evnerel.filepackage.ui.training;

class ExamListLoadMoreListener implements com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener {
    final ExamListActivity activity;
    ExamListLoadMoreListener(ExamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadExamTitles();
    }
}
