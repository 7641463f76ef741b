/*
 * Shows a paged list of exams, lets the user sign up for one that is open, and then fetches its
 * questions. onCreate sets up the list and sends the first page request, and pull-to-refresh
 * resets startRow to 0 and sends the same request again. Load-more, retry and reload clicks go to
 * separate listener classes that receive this activity. Picking an exam stores it in examTitle,
 * and only a state of 1 brings up the confirm dialog, whose positive button is handled by
 * ExamStartConfirmListener. requestExamItems shows a progress dialog and hands it to
 * StartExamCallback together with this activity.
 */
package com.evnerel.filepackage.ui.training;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.evnerel.filepackage.data.ExamTitle;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.ui.adapter.ExamTitleAdapter;
import com.evnerel.filepackage.ui.adapter.ExamTitleListener;
import com.evnerel.filepackage.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 考试列表
 */
public class ExamListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,ExamTitleListener {

    EasyRecyclerView recyclerView;
    ExamTitleAdapter adapter;
    ExamTitle examTitle;

    /**
     * Offset of the first row to request; it is sent with pageSize in every list request and reset
     * to 0 on refresh.
     */
    int startRow = 0;
    int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_list;
    }

    @Override
    protected String getTitleText() {
        return "考试选择";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadExamTitles();
    }

    private void initViews(){

        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ExamTitleAdapter(this);
        recyclerView.setAdapterWithProgress(adapter);
        //加载更多
        adapter.setMore(R.layout.layout_load_more,new ExamListLoadMoreListener(this));
        recyclerView.setRefreshListener(this);

        recyclerView.getErrorView().setOnClickListener(new ExamListRetryListener(this));
        adapter.setError(R.layout.layout_loadmore_error).setOnClickListener(new ExamListReloadListener(this));
        adapter.setExamTitleListener(this);
    }

    /**
     * Package-private, so other classes in this package can call it; the body is built from the
     * current startRow and pageSize, so startRow must be set before each call.
     */
    final void loadExamTitles(){
        Map<String,Object> map = new HashMap<>();
        map.put("pageSize",pageSize);
        map.put("startRow",startRow);
        String body = ApiRequest.buildRequestBody(map,true,this);

        ExamListCallback callback = new ExamListCallback(this,this);
        ApiRequest examListRequest = new ApiRequest("http://203.0.113.10:7999/tyInf/getKExamTitleList.shtml",body,callback);
        addRequest(examListRequest);
    }

    @Override
    public void onRefresh() {
        startRow = 0;
        loadExamTitles();
    }

    @Override
    public void onExamTitleSelected(ExamTitle examTitle) {
        this.examTitle = examTitle;
        // Any state other than 1 counts as not yet started: a toast is shown and no request is
        // made.
        if (examTitle.getEtState()!=1){
            showToast("亲，还没开考！");
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("您确定要报名考试吗？");
            builder.setCancelable(false);
            builder.setPositiveButton(getString(R.string.sure),new ExamStartConfirmListener(this,examTitle));
            builder.setNegativeButton(getString(R.string.cancel),null);
            builder.create().show();
        }
    }

    /**
     * The dialog cannot be cancelled by the user and is handed to StartExamCallback, and this
     * method never dismisses it; the request always asks for the first 50 questions of the given
     * exam.
     */
    void requestExamItems(String etGuid){
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("考题获取中...");
        dialog.setCancelable(false);
        dialog.show();


        Map<String,Object> map = new HashMap<>();
        map.put("pageSize",50);
        map.put("startRow",0);
        map.put("etGuid",etGuid);
        String body = ApiRequest.buildRequestBody(map,true,this);

        StartExamCallback callback = new StartExamCallback(this,this,dialog);
        ApiRequest request = new ApiRequest("http://203.0.113.10:7999/tyInf/getKExamItemList.shtml",body,callback);

        addRequest(request);
    }
}
