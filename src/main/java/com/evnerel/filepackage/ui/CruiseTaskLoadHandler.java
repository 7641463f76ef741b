/*
 * Handles the cruise task download. The JSON reply is split into tasks and task details, both are
 * written to the local database, and the list is then rebuilt from local storage.
 */
package com.evnerel.filepackage.ui;

import android.content.Context;

import com.evnerel.filepackage.bean.QTask;
import com.evnerel.filepackage.bean.QTaskBean;
import com.evnerel.filepackage.bean.QTaskDetail;
import com.evnerel.filepackage.dao.TaskDao;
import com.evnerel.filepackage.dao.TaskDetailDao;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

import java.util.ArrayList;
import java.util.List;

class CruiseTaskLoadHandler extends ToastCallback<String> {

    final MyCruiseTaskActivity activity;

    CruiseTaskLoadHandler(MyCruiseTaskActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String url, String json) {
        super.onSuccess(url, json);
        // Reads the array under the "taskBeans" key. Each bean yields one task and one detail at
        // the same index, so the two lists stay parallel.
        List<QTaskBean> taskBeans = new JsonMapper<>(QTaskBean.class).listFromJson(json, "taskBeans");
        List<QTask> tasks = new ArrayList<>();
        List<QTaskDetail> taskDetails = new ArrayList<>();
        for (int i = 0; i < taskBeans.size(); i++) {
            QTaskBean bean = taskBeans.get(i);
            tasks.add(bean.getTask());
            taskDetails.add(bean.getTaskDetail());
        }
        TaskDao taskDao = new TaskDao(activity);
        TaskDetailDao taskDetailDao = new TaskDetailDao(activity);
        taskDao.insertTasks(tasks);
        taskDetailDao.saveAll(taskDetails);
        // The adapter is refilled from loadLocalTasks rather than from the parsed beans, so the
        // rows come from what the database holds after the inserts.
        activity.adapter.clear();
        activity.adapter.addAll(activity.loadLocalTasks());
    }
}
