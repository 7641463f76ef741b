package com.evnerel.filepackage.data;

/**
 * A repair task paired with the current user's detail of it.
 */
public class TaskListBean {
    private RTask taskBean;
    private RTaskDetail taskDetailBean;

    public RTask getTaskBean() {
        return taskBean;
    }

    public void setTaskBean(RTask taskBean) {
        this.taskBean = taskBean;
    }

    public RTaskDetail getTaskDetailBean() {
        return taskDetailBean;
    }

    public void setTaskDetailBean(RTaskDetail taskDetailBean) {
        this.taskDetailBean = taskDetailBean;
    }
}
