/*
 * Mutable carrier that bundles one repair task, its closing record and its file list for a single
 * upload, holding each by the reference passed to its setter.
 */
package com.evnerel.filepackage.bean;

import com.evnerel.filepackage.data.RTask;
import com.evnerel.filepackage.data.RTaskFile;
import java.util.List;

/**
 * A finished repair waiting for upload: the task, its closing record and files.
 */
public class UploadRepairBean {
    private RTask task;
    /**
     * Null until setTaskOther runs, like the other two fields until theirs run.
     */
    private RTaskOther taskOther;
    private List<RTaskFile> files;

    public RTask getTask() {
        return task;
    }

    public void setTask(RTask task) {
        this.task = task;
    }

    public RTaskOther getTaskOther() {
        return taskOther;
    }

    public void setTaskOther(RTaskOther taskOther) {
        this.taskOther = taskOther;
    }

    public List<RTaskFile> getFiles() {
        return files;
    }

    public void setFiles(List<RTaskFile> files) {
        this.files = files;
    }
}
