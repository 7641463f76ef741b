/*
 * Read-only reply carrying five nullable Integer counts through getters only; nothing here checks
 * how the parts relate to allCount.
 */
package com.evnerel.filepackage.data;

/**
 * Repair work order counts by kind.
 */
public class TaskTotalReportRsp extends BaseData {

    /**
     * With no setters, each count keeps the value it was filled with, or null.
     */
    private Integer allCount;
    private Integer normalCount;
    private Integer problemCount;
    private Integer addCount;
    private Integer verifCount;

    public Integer getAllCount() {
        return allCount;
    }

    public Integer getNormalCount() {
        return normalCount;
    }

    public Integer getProblemCount() {
        return problemCount;
    }

    public Integer getAddCount() {
        return addCount;
    }

    public Integer getVerifCount() {
        return verifCount;
    }
}
