package com.evnerel.filepackage.ui;

import com.jude.easyrecyclerview.a.k;

/**
 * 加载更多监听
 *
 */
class LoadMoreListener implements k {

    final RepairQueryListActivity activity;

    LoadMoreListener(RepairQueryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // startRow is kept, so the rows after those already loaded are fetched.
        activity.queryTaskList();
    }

}
