package com.evnerel.filepackage.ui.training;

class ExamListLoadMoreListener implements com.jude.easyrecyclerview.a.k {
    final ExamListActivity activity;
    ExamListLoadMoreListener(ExamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.loadExamTitles();
    }
}
