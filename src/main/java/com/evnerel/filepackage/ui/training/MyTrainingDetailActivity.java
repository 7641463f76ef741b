/*
 * Shows the details of one training course passed in the Intent as "kCourseSignBean", plus a grid
 * of icons for its attached files. onCreate first fills the text views from the course and then
 * requests the file list by csGuid. CourseFileCallback receives this activity, and showFiles lays
 * out the files it returns. If no course was passed, initViews shows a message and finishes, and
 * loadFiles then returns without sending a request. Each file icon gets a FileClickListener that
 * holds that file's URL.
 */
package com.evnerel.filepackage.ui.training;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.data.KCourseFile;
import com.evnerel.filepackage.data.KCourseSignBean;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的培训详情
 */
public class MyTrainingDetailActivity extends BaseActivity {

    private TextView titleView;
    private TextView categoryView;
    private TextView trainDateView;
    private TextView unitView;
    private TextView empNameView;
    private TextView trainFormView;
    private TextView courseHoursView;
    private TextView profTypeView;
    private TextView depView;
    private TextView trainObjView;
    private TextView remarkView;
    private TextView typeView;
    private TextView stateView;
    private TextView scoreView;
    //附件
    private LinearLayout fileContainer;
    /**
     * Holds the rows of file icons that showFiles adds, while fileContainer is the whole section
     * that is shown or hidden.
     */
    private LinearLayout addFileContainer;

    private KCourseSignBean signBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mytraining_detail;
    }

    @Override
    protected String getTitleText() {
        return "培训课程详细";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadFiles();
    }

    private void initViews(){
        // When the extra is missing the activity finishes and returns early, leaving the views
        // unset and signBean null, so later steps must check signBean.
        signBean = (KCourseSignBean) getIntent().getSerializableExtra("kCourseSignBean");
        if (signBean==null){
            showToast("参数传递错误");
            finish();
            return;
        }

        titleView = (TextView) findViewById(R.id.tv_kcourse_title);
        categoryView = (TextView) findViewById(R.id.tv_category);
        trainDateView = (TextView) findViewById(R.id.tv_train_date);
        unitView = (TextView) findViewById(R.id.tv_unit);
        empNameView = (TextView) findViewById(R.id.tv_emp_name);
        trainFormView = (TextView) findViewById(R.id.tv_train_form);
        courseHoursView = (TextView) findViewById(R.id.tv_course_hours);
        profTypeView = (TextView) findViewById(R.id.tv_prof_type);
        depView = (TextView) findViewById(R.id.tv_emp_dep);
        trainObjView = (TextView) findViewById(R.id.tv_train_obj);
        remarkView = (TextView) findViewById(R.id.tv_remark);
        typeView = (TextView) findViewById(R.id.tv_type);
        stateView = (TextView) findViewById(R.id.tv_state);
        scoreView = (TextView) findViewById(R.id.tv_score);

        fileContainer = (LinearLayout) findViewById(R.id.ll_file);
        addFileContainer = (LinearLayout) findViewById(R.id.ll_add_file);


        titleView.setText(signBean.getCsTitle());
        categoryView.setText(signBean.getCsCategory());
        trainDateView.setText(signBean.getCsTrainDate());
        unitView.setText(signBean.getCsUnit());
        empNameView.setText(signBean.getCsEmpName());
        trainFormView.setText(signBean.getCsTrainForm());
        courseHoursView.setText(signBean.getCsCourseHours());
        profTypeView.setText(signBean.getCsProfType());
        depView.setText(signBean.getCsDep());
        trainObjView.setText(signBean.getCsTrainObj());
        remarkView.setText(signBean.getCsRemark());
        typeView.setText(signBean.getCsType());

        // Only -1 and 1 have a label; any other csiState shows empty text.
        String state = "";
        if (signBean.getCsiState()==-1) state = "未签到";
        if (signBean.getCsiState()==1) state = "已签到";
        stateView.setText(state);

        scoreView.setText(signBean.getCsiScore());
    }

    private void loadFiles(){
        // the activity is already finishing when no course was passed in
        if (signBean==null){
            return;
        }
        Map<String,Object> map = new HashMap<>();
        map.put("csGuid",signBean.getCsGuid());
        String body = ApiRequest.buildRequestBody(map,true,this);

        CourseFileCallback callback = new CourseFileCallback(this,this);
        ApiRequest fileRequest = new ApiRequest("http://203.0.113.10:7999/tyInf/getCourseFile.shtml",body,callback);
        addRequest(fileRequest);
    }

    /**
     * Called with the server's file list; a null or empty list hides the whole file section.
     */
    void showFiles(List<KCourseFile> list){
        if (list==null || list.size()<=0){
            fileContainer.setVisibility(View.GONE);
        }else {
            fileContainer.setVisibility(View.VISIBLE);
            // This first row is never added to the screen, because i = 0 gives 0 % 3 == 0 and
            // replaces it at once.
            LinearLayout llItem = new LinearLayout(this);
            for (int i = 0; i < list.size(); i++) {
                KCourseFile kCourseFile = list.get(i);

                ImageView imageView = new ImageView(this);
                // A new row starts every third file, so 7 files give rows of 3, 3 and 1, started
                // at i = 0, 3 and 6.
                if (i%3==0){
                    llItem = new LinearLayout(this);
                    // Rows are appended after whatever addFileContainer already holds.
                    addFileContainer.addView(llItem);
                }
                llItem.addView(imageView);
                // Adding the view to the row first gives it default layout params, which this copy
                // needs; the result is a 150 by 150 pixel icon with a 3 pixel top margin.
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(imageView.getLayoutParams());
                params.setMargins(0, 3, 0, 0);
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(params);
                linearParams.height = 150;
                linearParams.width = 150;
                imageView.setLayoutParams(linearParams);

                String fileName = kCourseFile.getCfFileName();
                String url = kCourseFile.getCfUrl();
                // lastIndex > 0 needs a dot after the first character, so ".pdf" or a name without
                // a dot gets the generic icon; for "notes.DOCX" the text after the last dot
                // lower-cases to "docx" and gets the Word icon.
                int lastIndex = fileName.lastIndexOf(".");
                if (lastIndex>0){
                    String type = fileName.substring(lastIndex + 1);
                    if ("doc".equals(type.toLowerCase()) || "docx".equals(type.toLowerCase())) {
                        imageView.setImageResource(R.drawable.word);
                    } else if ("xls".equals(type.toLowerCase()) || "xlsx".equals(type.toLowerCase())) {
                        imageView.setImageResource(R.drawable.excel);
                    } else if ("ppt".equals(type.toLowerCase()) || "pptx".equals(type.toLowerCase())) {
                        imageView.setImageResource(R.drawable.ppt);
                    } else if ("pdf".equals(type.toLowerCase())) {
                        imageView.setImageResource(R.drawable.pdf);
                    } else if ("mov".equals(type.toLowerCase()) ||
                            "mp4".equals(type.toLowerCase()) ||
                            "mkv".equals(type.toLowerCase()) ||
                            "avi".equals(type.toLowerCase()) ||
                            "3gp".equals(type.toLowerCase())) {
                        imageView.setImageResource(R.drawable.movie);
                    } else {
                        imageView.setImageResource(R.drawable.file);
                    }
                }else{
                    imageView.setImageResource(R.drawable.file);
                }
                //点击查看
                imageView.setOnClickListener(new FileClickListener(this,url));
            }
        }
    }

}
