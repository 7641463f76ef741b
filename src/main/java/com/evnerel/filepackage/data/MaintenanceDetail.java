/*
 * Groups three lists, of MaintenanceTaskDetail, MaintenanceTaskItem and RTaskFile, behind accessor
 * pairs. The lists are independent, so nothing keeps their lengths or order aligned.
 */
package com.evnerel.filepackage.data;

import java.util.List;

public class MaintenanceDetail extends BaseData {
    private List<MaintenanceTaskDetail> taskDetails;
    private List<MaintenanceTaskItem> items;
    private List<RTaskFile> taskFiles;

    /**
     * Returns the stored list itself, so edits made through it are visible to every holder of this
     * object.
     */
    public List<MaintenanceTaskItem> getItems() {
        return items;
    }

    public List<MaintenanceTaskDetail> getTaskDetails() {
        return taskDetails;
    }

    public List<RTaskFile> getTaskFiles() {
        return taskFiles;
    }

    public void setItems(List<MaintenanceTaskItem> items) {
        this.items = items;
    }

    public void setTaskDetails(List<MaintenanceTaskDetail> taskDetails) {
        this.taskDetails = taskDetails;
    }

    public void setTaskFiles(List<RTaskFile> taskFiles) {
        this.taskFiles = taskFiles;
    }
}
