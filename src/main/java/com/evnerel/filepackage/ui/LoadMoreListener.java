/*
 * Load-more handler for RepairQueryListActivity that asks for the next page.
 */
package com.evnerel.filepackage.ui;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener;

/**
 * 加载更多监听
 *
 */
class LoadMoreListener implements OnLoadMoreListener {

    final RepairQueryListActivity activity;

    LoadMoreListener(RepairQueryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Uses the current startRow, which RTaskPageCallback moves forward by pageSize after each
        // non-empty page.
        activity.queryTaskList();
    }

}
