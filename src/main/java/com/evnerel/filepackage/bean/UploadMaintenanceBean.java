/*
 * Mutable carrier that pairs a maintenance task's guid and name with its item list and file list
 * for one upload; the setters keep the given list references rather than copies.
 */
package com.evnerel.filepackage.bean;

import com.evnerel.filepackage.data.MaintenanceTaskItem;
import com.evnerel.filepackage.data.RTaskFile;
import java.util.List;

/**
 * A maintenance task waiting for upload, with its items and files.
 */
public class UploadMaintenanceBean {
    private String tskGuid;
    private String tskName;
    /**
     * Items and files start null until their setters run; readers must check before iterating.
     */
    private List<MaintenanceTaskItem> items;
    private List<RTaskFile> files;

    public String getTskGuid() {
        return tskGuid;
    }

    public void setTskGuid(String tskGuid) {
        this.tskGuid = tskGuid;
    }

    public String getTskName() {
        return tskName;
    }

    public void setTskName(String tskName) {
        this.tskName = tskName;
    }

    public List<MaintenanceTaskItem> getItems() {
        return items;
    }

    public void setItems(List<MaintenanceTaskItem> items) {
        this.items = items;
    }

    public List<RTaskFile> getFiles() {
        return files;
    }

    public void setFiles(List<RTaskFile> files) {
        this.files = files;
    }
}
