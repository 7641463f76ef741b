package com.evnerel.filepackage.data;

/**
 * Department (TL_Department row), filled by Gson from the base-data reply.
 */
public class TlDepartment {
    private Integer depAutoId;
    private String depGuid;
    private String depParentGuid;
    private String depCnName;

    public Integer getDepAutoId() {
        return depAutoId;
    }

    public String getDepGuid() {
        return depGuid;
    }

    public String getDepParentGuid() {
        return depParentGuid;
    }

    public String getDepCnName() {
        return depCnName;
    }
}
