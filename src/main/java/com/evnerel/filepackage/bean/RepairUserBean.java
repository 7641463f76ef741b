/*
 * Holds a repair worker's Guid, name, comment text and comment type, all as Strings stored and
 * returned unchanged.
 */
package com.evnerel.filepackage.bean;

public class RepairUserBean {
    /**
     * 维修人员Guid
     */
    private String empGuid;
    /**
     * 维修人员名字
     */
    private String empName;
    /**
     * 评论
     */
    private String empRate;
    /**
     * 评论类型
     */
    private String empType;

    public String getEmpGuid() {
        return empGuid;
    }

    public String getEmpName() {
        return empName;
    }

    public String getEmpRate() {
        return empRate;
    }

    public String getEmpType() {
        return empType;
    }

    public void setEmpGuid(String empGuid) {
        this.empGuid = empGuid;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    /**
     * Takes text, so an Integer rating has to be converted before it can be stored here.
     */
    public void setEmpRate(String empRate) {
        this.empRate = empRate;
    }

    public void setEmpType(String empType) {
        this.empType = empType;
    }
}
