/*
 * Turns a successful course-file reply into the detail screen's file list: the body's
 * "courseFileList" array is mapped to KCourseFile objects and passed to
 * MyTrainingDetailActivity.showFiles once the base ToastCallback has handled the reply.
 */
package com.evnerel.filepackage.ui.training;

import android.content.Context;

import com.evnerel.filepackage.data.KCourseFile;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

/**
 * 课程附件回调: shows the files of a signed course.
 */
class CourseFileCallback extends ToastCallback<String> {
    final MyTrainingDetailActivity activity;

    CourseFileCallback(MyTrainingDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String requestId, String content) {
        super.onSuccess(requestId, content);
        activity.showFiles(new JsonMapper<KCourseFile>(KCourseFile.class).listFromJson(content, "courseFileList"));
    }
}
