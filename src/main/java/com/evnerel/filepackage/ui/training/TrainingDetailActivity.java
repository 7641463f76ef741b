/*
 * Shows the details of one training course passed in the intent and, below them, icons for the
 * course's files fetched from the server. onCreate fills the text fields from the course first,
 * then loadFiles requests the file list and showFiles lays the icons out three per row, each
 * opening the file detail screen with that file's URL. A missing course closes the screen before
 * any request is sent.
 */
package com.evnerel.filepackage.ui.training;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.data.KCourse;
import com.evnerel.filepackage.data.KCourseFile;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainingDetailActivity extends BaseActivity {

    private TextView title, category, trainDate, unit, empName, trainForm, courseHours, profType, empDep, trainObj, remark, type;
    /**
     * fileLayout is the whole files section, hidden when there are no files; addFileLayout
     * receives one horizontal row for every three icons.
     */
    private LinearLayout fileLayout;
    private LinearLayout addFileLayout;

    /**
     * Set from the intent in initViews; it stays null when the extra is missing, which loadFiles
     * checks.
     */
    private KCourse course;

    /**
     * A null or empty list hides the files section entirely.
     */
    private void showFiles(final List<KCourseFile> files) {
        if (files == null || files.size() <= 0) {
            fileLayout.setVisibility(View.GONE);
        } else {
            fileLayout.setVisibility(View.VISIBLE);
            // This first layout is only a placeholder; it is replaced at index 0 before anything
            // is added to it.
            LinearLayout addedLayout = new LinearLayout(TrainingDetailActivity.this);
            for (int i = 0; i < files.size(); i++) {
                final KCourseFile file = files.get(i);
                ImageView fileView = new ImageView(TrainingDetailActivity.this);
                // Every third file starts a new row, so seven files give rows of 3, 3 and 1.
                if (i % 3 == 0) {
                    addedLayout = new LinearLayout(TrainingDetailActivity.this);
                    addFileLayout.addView(addedLayout);
                }
                // The view is added before its layout params are read because addView gives it
                // default params; before that getLayoutParams returns null.
                addedLayout.addView(fileView);
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(fileView.getLayoutParams());
                // Each icon is a fixed 150 by 150 pixels with a 3-pixel top margin.
                layoutParams.setMargins(0, 3, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutParams);
                params.height = 150;
                params.width = 150;
                fileView.setLayoutParams(params);
                // 设置图标
                String fileName = file.getCfFileName();
                final String fileUrl = file.getCfUrl();
                // Only a dot after the first character counts, so names with no dot or starting
                // with one, such as ".pdf", get the generic icon.
                int index = fileName.lastIndexOf(".");
                if (index > 0) {
                    String ext = fileName.substring(index + 1);
                    // The extension is compared in lower case, so report.DOCX gets
                    // R.drawable.word; anything unmatched, such as txt, falls to the generic icon.
                    if ("doc".equals(ext.toLowerCase()) || "docx".equals(ext.toLowerCase())) {
                        fileView.setImageResource(R.drawable.word);
                    } else if ("xls".equals(ext.toLowerCase()) || "xlsx".equals(ext.toLowerCase())) {
                        fileView.setImageResource(R.drawable.excel);
                    } else if ("ppt".equals(ext.toLowerCase()) || "pptx".equals(ext.toLowerCase())) {
                        fileView.setImageResource(R.drawable.ppt);
                    } else if ("pdf".equals(ext.toLowerCase())) {
                        fileView.setImageResource(R.drawable.pdf);
                    } else if ("mov".equals(ext.toLowerCase())
                            || "mp4".equals(ext.toLowerCase())
                            || "mkv".equals(ext.toLowerCase())
                            || "avi".equals(ext.toLowerCase())
                            || "3gp".equals(ext.toLowerCase())) {
                        fileView.setImageResource(R.drawable.movie);
                    } else {
                        fileView.setImageResource(R.drawable.file);
                    }
                } else {
                    fileView.setImageResource(R.drawable.file);
                }
                // Each listener captures its own final fileUrl, so every icon opens its own file.
                fileView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 打开文件详情界面
                        Intent intent = new Intent(TrainingDetailActivity.this, FileDetailNoPermistionActivity.class);
                        intent.putExtra("fileUrl", fileUrl);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    private void initViews() {
        // The intent must carry the course as the serializable kCourse extra, as
        // TrainingListActivity.onDetailClick puts it.
        course = (KCourse) getIntent().getSerializableExtra("kCourse");
        // finish does not stop onCreate, so the return skips the view setup and loadFiles checks
        // course again.
        if (course == null) {
            showToast("参数传递错误");
            finish();
            return;
        }
        title = (TextView) findViewById(R.id.tv_kcourse_title);
        category = (TextView) findViewById(R.id.tv_category);
        trainDate = (TextView) findViewById(R.id.tv_train_date);
        unit = (TextView) findViewById(R.id.tv_unit);
        empName = (TextView) findViewById(R.id.tv_emp_name);
        trainForm = (TextView) findViewById(R.id.tv_train_form);
        courseHours = (TextView) findViewById(R.id.tv_course_hours);
        profType = (TextView) findViewById(R.id.tv_prof_type);
        empDep = (TextView) findViewById(R.id.tv_emp_dep);
        trainObj = (TextView) findViewById(R.id.tv_train_obj);
        remark = (TextView) findViewById(R.id.tv_remark);
        type = (TextView) findViewById(R.id.tv_type);
        fileLayout = (LinearLayout) findViewById(R.id.ll_file);
        addFileLayout = (LinearLayout) findViewById(R.id.ll_add_file);
        title.setText(course.getCsTitle());
        category.setText(course.getCsCategory());
        trainDate.setText(course.getCsTrainDate());
        unit.setText(course.getCsUnit());
        empName.setText(course.getCsEmpName());
        trainForm.setText(course.getCsTrainForm());
        courseHours.setText(course.getCsCourseHours());
        profType.setText(course.getCsProfType());
        empDep.setText(course.getCsDep());
        trainObj.setText(course.getCsTrainObj());
        remark.setText(course.getCsRemark());
        type.setText(course.getCsType());
    }

    /**
     * Requests the file list for this course by its csGuid; on success the reply is parsed from
     * courseFileList and drawn by showFiles.
     */
    private void loadFiles() {
        // 参数错误时页面已关闭，不再请求
        if (course == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("csGuid", course.getCsGuid());
        String body = ApiRequest.buildRequestBody(params, true, this);
        ToastCallback<String> callback = new ToastCallback<String>(this) {
            @Override
            protected void onSuccess(String requestId, String content) {
                super.onSuccess(requestId, content);
                List<KCourseFile> files = new JsonMapper<>(KCourseFile.class)
                        .listFromJson(content, "courseFileList");
                showFiles(files);
            }
        };
        addRequest(new ApiRequest("http://203.0.113.10:7999/tyInf/getCourseFile.shtml", body, callback));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_training_detail;
    }

    @Override
    protected String getTitleText() {
        return "培训课程详细";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be set up before loadFiles, since its reply writes into fileLayout and
        // addFileLayout found in initViews.
        initViews();
        loadFiles();
    }
}
