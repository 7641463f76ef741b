/*
 * Lists the user's training courses page by page and handles QR code sign-in for a course. A
 * course's primary action opens MyTrainingDetailActivity with the course as an Intent extra. Its
 * secondary action stores the course in signBean and starts a ZXing scan. The scan result arrives
 * in onActivityResult and is checked against signBean's csGuid, and only on a match does signIn
 * send it, handing its progress dialog to CourseSignCallback. Paging works as in the exam list:
 * startRow and pageSize feed loadCourses, and refresh resets startRow to 0.
 */
package com.evnerel.filepackage.ui.training;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;

import com.experience.filepackage.R;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.evnerel.filepackage.data.KCourseSignBean;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.ui.adapter.CourseSignAdapter;
import com.evnerel.filepackage.ui.adapter.CourseSignListener;
import com.evnerel.filepackage.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的培训列表
 */
public class MyTrainingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,CourseSignListener{

    EasyRecyclerView recyclerView;
    CourseSignAdapter adapter;

    /**
     * Course whose sign-in scan is in progress; it is set before the scanner starts and read when
     * the scan result comes back.
     */
    KCourseSignBean signBean;

    int startRow = 0;
    int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_list;
    }

    @Override
    protected String getTitleText() {
        return "我的培训";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadCourses();
    }

    private void initViews(){

        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new CourseSignAdapter(this);
        recyclerView.setAdapterWithProgress(adapter);
        //加载更多
        adapter.setMore(R.layout.layout_load_more,new MyTrainingLoadMoreListener(this));
        recyclerView.setRefreshListener(this);

        recyclerView.getErrorView().setOnClickListener(new CourseRetryListener(this));
        adapter.setError(R.layout.layout_loadmore_error).setOnClickListener(new CourseRetryErrorListener(this));
        adapter.setListener(this);
    }

    /**
     * Package-private; the request body uses the current startRow and pageSize, so callers set
     * startRow first.
     */
    final void loadCourses(){
        Map<String,Object> map = new HashMap<>();
        map.put("pageSize",pageSize);
        map.put("startRow",startRow);
        String body = ApiRequest.buildRequestBody(map,true,this);

        CourseListCallback callback = new CourseListCallback(this,this);
        ApiRequest examListRequest = new ApiRequest("http://203.0.113.10:7999/tyInf/getMyKCourseList.shtml",body,callback);
        addRequest(examListRequest);
    }

    @Override
    public void onRefresh() {
        startRow = 0;
        loadCourses();
    }

    @Override
    public void onPrimaryAction(KCourseSignBean kCourseSignBean) {
        Intent intent = new Intent(this,MyTrainingDetailActivity.class);
        intent.putExtra("kCourseSignBean",kCourseSignBean);
        startActivity(intent);
    }

    @Override
    public void onSecondaryAction(KCourseSignBean kCourseSignBean) {
        signBean = kCourseSignBean;
        new IntentIntegrator(this).initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        // A null result means the activity result did not come from the scanner, and null contents
        // means the scan was cancelled; both go to the default handling.
        if (result!=null && result.getContents()!=null){
            String code = result.getContents();
            if (signBean==null){
                Toast.makeText(this,"数据传递异常",Toast.LENGTH_SHORT).show();
            }else if (!code.equals(signBean.getCsGuid())){
                Toast.makeText(this,"签到失败，二维码不正确！",Toast.LENGTH_SHORT).show();
            }else{
                signIn(code);
            }
        }else{
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Sends the scanned code as csGuid together with the stored course's csiGuid; the dialog
     * cannot be cancelled, is handed to CourseSignCallback, and is never dismissed here.
     */
    private void signIn(String code){
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("培训签到中...");
        dialog.setCancelable(false);
        dialog.show();

        Map<String,Object> map = new HashMap<>();
        map.put("csGuid",code);
        map.put("csiGuid",signBean.getCsiGuid());
        String body = ApiRequest.buildRequestBody(map,true,this);

        CourseSignCallback callback = new CourseSignCallback(this,this,dialog);
        ApiRequest request = new ApiRequest("http://203.0.113.10:7999/tyInf/kCourseStar.shtml",body,callback);
        addRequest(request);
    }
}
