package com.evnerel.filepackage.ui.training;

class MyTrainingLoadMoreListener implements com.jude.easyrecyclerview.a.k {
    final MyTrainingActivity activity;

    MyTrainingLoadMoreListener(MyTrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.loadCourses();
    }
}
