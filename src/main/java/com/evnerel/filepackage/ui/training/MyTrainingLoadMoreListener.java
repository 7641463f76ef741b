/*
 * Forwards the list adapter's load-more event to MyTrainingActivity.loadCourses so that activity
 * can request its next page of courses.
 */
package com.evnerel.filepackage.ui.training;

class MyTrainingLoadMoreListener implements com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener {
    final MyTrainingActivity activity;

    MyTrainingLoadMoreListener(MyTrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadCourses();
    }
}
