/*
 * Lists training courses a page at a time and lets the user open a course or sign up for it.
 * loadCourses sends the current startRow and pageSize and hands the reply to ResultListCallback;
 * onRefresh resets startRow to 0 first. Sign-up goes through onSignUpClick, a confirmation dialog
 * with CourseSignConfirmListener, and signUpCourse, whose CourseSignUpCallback removes the course
 * from adapter on success.
 */
package com.evnerel.filepackage.ui.training;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.evnerel.filepackage.data.KCourse;
import com.evnerel.filepackage.ui.adapter.KCourseAdapter;
import com.evnerel.filepackage.ui.adapter.KCourseListener;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.net.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 培训报名入口
 */
public class TrainingListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, KCourseListener {
    EasyRecyclerView recyclerView;
    /**
     * Package-private and used directly by CourseSignUpCallback, which removes a signed-up course
     * from adapter.
     */
    KCourseAdapter adapter;
    /**
     * Paging state sent by loadCourses; onRefresh resets startRow to 0 to reload from the top.
     */
    int startRow = 0, pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_list;
    }

    /**
     * Shows a non-cancellable progress dialog and sends the course's csGuid and csTitle;
     * CourseSignUpCallback closes the dialog on reply and removes the course on success.
     */
    final void signUpCourse(final KCourse kCourse) {
        final ProgressDialog dialog = new ProgressDialog(TrainingListActivity.this);
        dialog.setMessage("报名中...");
        dialog.setCancelable(false);
        dialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("csGuid", kCourse.getCsGuid());
        params.put("csTitle", kCourse.getCsTitle());
        String body = ApiRequest.buildRequestBody(params, true, this);
        CourseSignUpCallback callback = new CourseSignUpCallback(this, this, kCourse, dialog);
        addRequest(new ApiRequest("http://203.0.113.10:7999/tyInf/kCourseSign.shtml", body, callback));
    }

    @Override
    protected String getTitleText() {
        return "培训报名";
    }

    private void initViews() {
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new KCourseAdapter(this);
        recyclerView.setAdapterWithProgress(adapter);
        // 添加加载更多处理
        adapter.setMore(R.layout.layout_load_more, new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadCourses();
            }
        });
        recyclerView.setRefreshListener(this);
        // Tapping the full-list error view reloads from the first row by showing the refresh
        // spinner and calling onRefresh.
        recyclerView.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.setRefreshing(true);
                onRefresh();
            }
        });
        // Tapping the load-more error footer retries the same page, since startRow is left
        // unchanged here.
        adapter.setError(R.layout.layout_loadmore_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.startLoading();
                loadCourses();
            }
        });
        adapter.setKCourseListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadCourses();
    }

    @Override
    public void onRefresh() {
        startRow = 0;
        loadCourses();
    }

    /**
     * Sends startRow and pageSize as they are at call time; ResultListCallback gets this activity
     * both as owner and as context.
     */
    final void loadCourses() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", pageSize);
        params.put("startRow", startRow);
        String body = ApiRequest.buildRequestBody(params, true, this);
        ResultListCallback callback = new ResultListCallback(this, this);
        addRequest(new ApiRequest("http://203.0.113.10:7999/tyInf/getKCourseList.shtml", body, callback));
    }

    @Override
    public void onDetailClick(KCourse kCourse) {
        Intent intent = new Intent(this, TrainingDetailActivity.class);
        intent.putExtra("kCourse", kCourse);
        startActivity(intent);
    }

    @Override
    public void onSignUpClick(final KCourse kCourse) {
        // Only a course whose csIsOpen is exactly 1 can be signed up for; any other value just
        // shows a toast.
        if ((kCourse.getCsIsOpen()) != 1) {
            showToast("未开启报名，请留意！");
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(TrainingListActivity.this);
            builder.setMessage("您确定要报名吗？");
            // The confirm button reaches signUpCourse through CourseSignConfirmListener; cancel
            // only closes the dialog.
            builder.setPositiveButton(getString(R.string.sure), new CourseSignConfirmListener(this, kCourse));
            builder.setNegativeButton(getString(R.string.cancel), null);
            builder.create().show();
        }
    }
}
