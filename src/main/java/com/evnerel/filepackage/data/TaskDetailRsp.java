package com.evnerel.filepackage.data;

/**
 * Reply with one pushed repair task and its current detail.
 */
public class TaskDetailRsp extends BaseData {

    private RTask taskBean;
    private RTaskDetail taskDetailBean;

    public RTask getTaskBean() {
        return taskBean;
    }

    public RTaskDetail getTaskDetailBean() {
        return taskDetailBean;
    }
}
