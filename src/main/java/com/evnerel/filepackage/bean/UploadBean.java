package com.evnerel.filepackage.bean;

import java.util.List;

/**
 * A saved property-round record waiting for upload: task, detail and the detail's files.
 */
public class UploadBean extends QTaskBean {
    private List<QTaskFile> files;

    public List<QTaskFile> getFiles() {
        return files;
    }

    public void setFiles(List<QTaskFile> files) {
        this.files = files;
    }
}
