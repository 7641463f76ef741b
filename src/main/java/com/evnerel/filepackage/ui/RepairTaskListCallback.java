/*
 * Refreshes the local repair-task store from a task-list reply. It parses the reply, replaces the
 * old tasks, stores the task details, records the update time and has the list screen reload from
 * the database.
 */
package com.evnerel.filepackage.ui;

import android.content.Context;

import com.evnerel.filepackage.dao.TaskDao2;
import com.evnerel.filepackage.dao.TaskDetailDao2;
import com.evnerel.filepackage.data.RTask;
import com.evnerel.filepackage.data.RTaskDetail;
import com.evnerel.filepackage.data.RTaskListData;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;
import com.evnerel.filepackage.util.PreferenceStore;

import java.util.Date;
import java.util.List;

class RepairTaskListCallback extends ToastCallback<String> {

    private RepairTaskListActivity activity;

    RepairTaskListCallback(RepairTaskListActivity activity, Context context){
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String tag, String data) {
        super.onSuccess(tag, data);
        JsonMapper<RTaskListData> mapper = new JsonMapper<>(RTaskListData.class);
        RTaskListData taskList = mapper.fromJson(data);
        List<RTask> taskBeans = taskList.getTaskBeans();
        List<RTaskDetail> detailBeans = taskList.getDetailBeans();
        TaskDao2 taskDao2 = new TaskDao2(activity);
        TaskDetailDao2 taskDetailDao2 = new TaskDetailDao2(activity);
        // Old tasks are deleted before the new ones are saved, so the deletion cannot remove rows
        // from this reply.
        taskDao2.deleteOldTasks();
        taskDao2.saveTasks(taskBeans);
        taskDetailDao2.insertAll(detailBeans);
        // The adapter is emptied so that loadLocalTasks fills it from an empty list.
        activity.taskAdapter.clear();
        // The refresh time is formatted with the activity's dateFormat and stored under the
        // user-scoped key repairUpdateTime.
        PreferenceStore.putUserString("repairUpdateTime", activity.dateFormat.format(new Date()));
        activity.loadLocalTasks();
    }
}
