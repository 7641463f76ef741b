package com.evnerel.filepackage.ui;

class TaskListLoadMoreListener implements com.jude.easyrecyclerview.a.k {
    final TaskQueryListActivity activity;

    TaskListLoadMoreListener(TaskQueryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // startRow is kept, so the request continues after the rows already loaded.
        activity.requestList();
    }
}
