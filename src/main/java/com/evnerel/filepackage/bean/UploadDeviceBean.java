/*
 * Mutable carrier that groups one equipment task's guid, name and remark with the lists of results
 * and files sent with it; each setter stores the reference it is given, so later changes a caller
 * makes to a list show through the getter.
 */
package com.evnerel.filepackage.bean;

import com.evnerel.filepackage.data.RTaskFile;
import com.evnerel.filepackage.data.STaskResult;
import java.util.List;

/**
 * An equipment task waiting for upload, with its unsent results and files.
 */
public class UploadDeviceBean {
    private String tskGuid;
    private String tskName;
    private String tskRemark;
    /**
     * Both lists are null until their setters run, so check before iterating.
     */
    private List<STaskResult> results;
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

    public String getTskRemark() {
        return tskRemark;
    }

    public void setTskRemark(String tskRemark) {
        this.tskRemark = tskRemark;
    }

    public List<STaskResult> getResults() {
        return results;
    }

    public void setResults(List<STaskResult> results) {
        this.results = results;
    }

    public List<RTaskFile> getFiles() {
        return files;
    }

    public void setFiles(List<RTaskFile> files) {
        this.files = files;
    }
}
