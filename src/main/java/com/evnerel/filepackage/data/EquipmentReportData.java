/*
 * Six int counters, read through getters only, with no setter or constructor, so a counter never
 * set reads 0. The three with the pro prefix form the project group, each group giving a total,
 * finished and unfinished count.
 */
package com.evnerel.filepackage.data;

/**
 * Patrol result counts: the project totals and the current user's own.
 */
public class EquipmentReportData extends BaseData {

    private int proAllCount;
    private int proFinishCount;
    private int proUnFinishCount;
    private int allCount;
    private int finishCount;
    private int unFinishCount;

    public int getProAllCount() {
        return proAllCount;
    }

    public int getProFinishCount() {
        return proFinishCount;
    }

    public int getProUnFinishCount() {
        return proUnFinishCount;
    }

    public int getAllCount() {
        return allCount;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public int getUnFinishCount() {
        return unFinishCount;
    }
}
