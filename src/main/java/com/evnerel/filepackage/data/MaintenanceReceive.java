/*
 * Holds six independent values behind plain accessor pairs: parentTskGuid and tskName as single
 * Strings, tskGuid as a list of Strings, respCode and respMsg as Strings, and details as a list of
 * MaintenanceTaskDetail.
 */
package com.evnerel.filepackage.data;

import java.util.List;

public class MaintenanceReceive {

    private String parentTskGuid;
    private String tskName;
    /**
     * Despite the singular name, tskGuid is a List, so it can hold zero, one or many values.
     * getTskGuid returns that same list, and it is null until set.
     */
    private List<String> tskGuid;
    private String respCode;
    private String respMsg;
    private List<MaintenanceTaskDetail> details;

    public List<MaintenanceTaskDetail> getDetails() {
        return details;
    }

    public String getParentTskGuid() {
        return parentTskGuid;
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public List<String> getTskGuid() {
        return tskGuid;
    }

    public String getTskName() {
        return tskName;
    }

    public void setDetails(List<MaintenanceTaskDetail> details) {
        this.details = details;
    }

    public void setParentTskGuid(String parentTskGuid) {
        this.parentTskGuid = parentTskGuid;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }

    public void setTskGuid(List<String> tskGuid) {
        this.tskGuid = tskGuid;
    }

    public void setTskName(String tskName) {
        this.tskName = tskName;
    }
}
