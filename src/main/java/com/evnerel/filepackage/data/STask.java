/*
 * Mutable, serializable record of one patrol task: identifiers, project and device names,
 * assignee, cycle settings, and start, end and completion times. Every field is reached through a
 * plain get/set pair, with no checks, no copying and no derived values. Because it implements
 * Serializable and no field is transient, every field below is written when an instance is
 * serialized.
 */
package com.evnerel.filepackage.data;

import java.io.Serializable;

/**
 * Equipment patrol task (S_Task row).
 */
public class STask implements Serializable {
    /**
     * Wrapper Integer rather than int, as for the other numeric fields, so a missing value stays
     * null; unboxing it into an int throws NullPointerException.
     */
    private Integer tskAutoId;
    private String tskCode;
    private String tskGuid;
    private String tskComGuid;
    private String tskPtyGuid;
    private String tskPtyType;
    private String tskProjectGuid;
    private String tskProjectName;
    private String tskDeviceNo;
    private String tskDeviceNumber;
    /**
     * tskPedOne, tskPedTwo and tskPedThree are three independent strings with their own accessors;
     * nothing here keeps them consistent with tskPedGuid or tskPedName.
     */
    private String tskPedOne;
    private String tskPedTwo;
    private String tskPedThree;
    private String tskPedGuid;
    private String tskPedName;
    private String tskEmpGuid;
    private String tskEmpCnName;
    /**
     * Kept as a string, while the repair cycle below is an Integer; neither is parsed or checked
     * here.
     */
    private String tskPeDoCycle;
    private Integer tskPeRepairCycleHour;
    /**
     * Times are raw strings in whatever format was supplied; any ordering or date arithmetic has
     * to parse them first, and comparing them as strings sorts correctly only when they share one
     * fixed-width format.
     */
    private String tskStartTime;
    private String tskEndTime;
    /**
     * Nullable Integer; the setter accepts any value, so callers decide what counts as complete.
     */
    private Integer tskComplete;
    private String tskCompleteTime;
    private String tskAddTime;
    /**
     * Any field added here must also be Serializable, or serializing an instance fails with
     * NotSerializableException.
     */
    private String tskRemark;

    public Integer getTskAutoId() {
        return tskAutoId;
    }

    /**
     * Like every setter in this class, a plain assignment: null is accepted and the previous value
     * is simply replaced.
     */
    public void setTskAutoId(Integer tskAutoId) {
        this.tskAutoId = tskAutoId;
    }

    public String getTskCode() {
        return tskCode;
    }

    public void setTskCode(String tskCode) {
        this.tskCode = tskCode;
    }

    public String getTskGuid() {
        return tskGuid;
    }

    public void setTskGuid(String tskGuid) {
        this.tskGuid = tskGuid;
    }

    public String getTskComGuid() {
        return tskComGuid;
    }

    public void setTskComGuid(String tskComGuid) {
        this.tskComGuid = tskComGuid;
    }

    public String getTskPtyGuid() {
        return tskPtyGuid;
    }

    public void setTskPtyGuid(String tskPtyGuid) {
        this.tskPtyGuid = tskPtyGuid;
    }

    public String getTskPtyType() {
        return tskPtyType;
    }

    public void setTskPtyType(String tskPtyType) {
        this.tskPtyType = tskPtyType;
    }

    public String getTskProjectGuid() {
        return tskProjectGuid;
    }

    public void setTskProjectGuid(String tskProjectGuid) {
        this.tskProjectGuid = tskProjectGuid;
    }

    public String getTskProjectName() {
        return tskProjectName;
    }

    public void setTskProjectName(String tskProjectName) {
        this.tskProjectName = tskProjectName;
    }

    public String getTskDeviceNo() {
        return tskDeviceNo;
    }

    public void setTskDeviceNo(String tskDeviceNo) {
        this.tskDeviceNo = tskDeviceNo;
    }

    public String getTskDeviceNumber() {
        return tskDeviceNumber;
    }

    public void setTskDeviceNumber(String tskDeviceNumber) {
        this.tskDeviceNumber = tskDeviceNumber;
    }

    public String getTskPedOne() {
        return tskPedOne;
    }

    public void setTskPedOne(String tskPedOne) {
        this.tskPedOne = tskPedOne;
    }

    public String getTskPedTwo() {
        return tskPedTwo;
    }

    public void setTskPedTwo(String tskPedTwo) {
        this.tskPedTwo = tskPedTwo;
    }

    public String getTskPedThree() {
        return tskPedThree;
    }

    public void setTskPedThree(String tskPedThree) {
        this.tskPedThree = tskPedThree;
    }

    public String getTskPedGuid() {
        return tskPedGuid;
    }

    public void setTskPedGuid(String tskPedGuid) {
        this.tskPedGuid = tskPedGuid;
    }

    public String getTskPedName() {
        return tskPedName;
    }

    public void setTskPedName(String tskPedName) {
        this.tskPedName = tskPedName;
    }

    public String getTskEmpGuid() {
        return tskEmpGuid;
    }

    public void setTskEmpGuid(String tskEmpGuid) {
        this.tskEmpGuid = tskEmpGuid;
    }

    public String getTskEmpCnName() {
        return tskEmpCnName;
    }

    public void setTskEmpCnName(String tskEmpCnName) {
        this.tskEmpCnName = tskEmpCnName;
    }

    public String getTskPeDoCycle() {
        return tskPeDoCycle;
    }

    public void setTskPeDoCycle(String tskPeDoCycle) {
        this.tskPeDoCycle = tskPeDoCycle;
    }

    public Integer getTskPeRepairCycleHour() {
        return tskPeRepairCycleHour;
    }

    /**
     * Stores the boxed value as given; a null or negative hour count passes through unchanged.
     */
    public void setTskPeRepairCycleHour(Integer tskPeRepairCycleHour) {
        this.tskPeRepairCycleHour = tskPeRepairCycleHour;
    }

    public String getTskStartTime() {
        return tskStartTime;
    }

    public void setTskStartTime(String tskStartTime) {
        this.tskStartTime = tskStartTime;
    }

    public String getTskEndTime() {
        return tskEndTime;
    }

    public void setTskEndTime(String tskEndTime) {
        this.tskEndTime = tskEndTime;
    }

    public Integer getTskComplete() {
        return tskComplete;
    }

    public void setTskComplete(Integer tskComplete) {
        this.tskComplete = tskComplete;
    }

    public String getTskCompleteTime() {
        return tskCompleteTime;
    }

    /**
     * Independent of setTskComplete: setting one never updates the other, so callers must set both
     * for a consistent finished task.
     */
    public void setTskCompleteTime(String tskCompleteTime) {
        this.tskCompleteTime = tskCompleteTime;
    }

    public String getTskAddTime() {
        return tskAddTime;
    }

    public void setTskAddTime(String tskAddTime) {
        this.tskAddTime = tskAddTime;
    }

    public String getTskRemark() {
        return tskRemark;
    }

    public void setTskRemark(String tskRemark) {
        this.tskRemark = tskRemark;
    }
}
