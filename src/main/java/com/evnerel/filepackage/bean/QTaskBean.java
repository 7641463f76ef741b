/*
 * Pairs one QTask with one QTaskDetail; unlike both parts it is not Serializable, and either
 * reference may be null.
 */
package com.evnerel.filepackage.bean;

public class QTaskBean {
    private QTask task;
    private QTaskDetail taskDetail;

    public QTask getTask() {
        return task;
    }

    public QTaskDetail getTaskDetail() {
        return taskDetail;
    }

    public void setTask(QTask task) {
        this.task = task;
    }

    public void setTaskDetail(QTaskDetail taskDetail) {
        this.taskDetail = taskDetail;
    }
}
