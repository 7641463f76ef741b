package com.evnerel.filepackage.data;

import java.util.List;

/**
 * One step of a repair task's history with its files.
 */
public class RTaskDetailRelation {

    private RTaskDetail taskDetail;
    private List<RTaskFile> files;

    public RTaskDetail getTaskDetail() {
        return taskDetail;
    }

    public List<RTaskFile> getFiles() {
        return files;
    }
}
