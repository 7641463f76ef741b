/*
 * Holds one record of thirty-two fields in a mutable, Serializable bean: twenty-six Strings and
 * six Integers, each with its own getter and setter. No method reads more than one field, so the
 * class enforces no relation between them. For instance, tskStartTime, tskEndTime and
 * tskCompleteTime are stored exactly as given. The class has only the implicit no-argument
 * constructor, so every field starts null.
 */
package com.evnerel.filepackage.data;

import java.io.Serializable;

/**
 * Serialization uses a computed default serialVersionUID because none is declared, so a change to
 * the field list breaks reading of instances written before the change.
 */
public class MaintenanceTask implements Serializable {

    /**
     * The time values tskAddTime, tskStartTime, tskEndTime and tskCompleteTime are plain Strings
     * that nothing parses. Sorting them compares text, which matches time order only if every
     * value uses the same fixed-width format.
     */
    private String tskAddTime;
    private Integer tskAutoId;
    private String tskCode;
    private String tskComGuid;
    /**
     * tskComplete is an Integer, not a boolean, so any test on it must handle null. A condition
     * like if (getTskComplete() == 1) unboxes the value and throws NullPointerException when it is
     * null.
     */
    private Integer tskComplete;
    private String tskCompleteTime;
    /**
     * tskDeviceNo and tskDeviceNumber are two separate fields; setting one leaves the other
     * unchanged.
     */
    private String tskDeviceNo;
    private String tskDeviceNumber;
    private String tskEmpCnName;
    private String tskEmpGuid;
    private String tskEndTime;
    private String tskGuid;
    /**
     * tskHasChild and tskLevel are Integers with no range check, so any value, including negatives
     * or null, is accepted.
     */
    private Integer tskHasChild;
    private Integer tskLevel;
    private String tskLocation;
    /**
     * tskParentGuid (String) and tskParentId (Integer) are stored independently; nothing here
     * keeps them consistent with each other or with tskGuid and tskAutoId.
     */
    private String tskParentGuid;
    private Integer tskParentId;
    /**
     * tskPeDoCycle is text while tskPeRepairCycleHour is an Integer; neither is converted to the
     * other or checked.
     */
    private String tskPeDoCycle;
    private Integer tskPeRepairCycleHour;
    private String tskPedGuid;
    private String tskPedName;
    /**
     * tskPedOne, tskPedTwo and tskPedThree are three unrelated String slots. The numbering exists
     * only in the names, so there is no indexed access and no ordering is enforced.
     */
    private String tskPedOne;
    private String tskPedThree;
    private String tskPedTwo;
    private String tskPkGuid;
    private String tskPkName;
    private String tskProjectGuid;
    private String tskProjectName;
    private String tskPtyGuid;
    private String tskPtyName;
    private String tskRemark;
    private String tskStartTime;

    public String getTskAddTime() {
        return tskAddTime;
    }

    public Integer getTskAutoId() {
        return tskAutoId;
    }

    public String getTskCode() {
        return tskCode;
    }

    public String getTskComGuid() {
        return tskComGuid;
    }

    public Integer getTskComplete() {
        return tskComplete;
    }

    public String getTskCompleteTime() {
        return tskCompleteTime;
    }

    public String getTskDeviceNo() {
        return tskDeviceNo;
    }

    public String getTskDeviceNumber() {
        return tskDeviceNumber;
    }

    public String getTskEmpCnName() {
        return tskEmpCnName;
    }

    public String getTskEmpGuid() {
        return tskEmpGuid;
    }

    public String getTskEndTime() {
        return tskEndTime;
    }

    public String getTskGuid() {
        return tskGuid;
    }

    public Integer getTskHasChild() {
        return tskHasChild;
    }

    public Integer getTskLevel() {
        return tskLevel;
    }

    public String getTskLocation() {
        return tskLocation;
    }

    public String getTskParentGuid() {
        return tskParentGuid;
    }

    public Integer getTskParentId() {
        return tskParentId;
    }

    public String getTskPeDoCycle() {
        return tskPeDoCycle;
    }

    public Integer getTskPeRepairCycleHour() {
        return tskPeRepairCycleHour;
    }

    public String getTskPedGuid() {
        return tskPedGuid;
    }

    public String getTskPedName() {
        return tskPedName;
    }

    public String getTskPedOne() {
        return tskPedOne;
    }

    public String getTskPedThree() {
        return tskPedThree;
    }

    public String getTskPedTwo() {
        return tskPedTwo;
    }

    public String getTskPkGuid() {
        return tskPkGuid;
    }

    public String getTskPkName() {
        return tskPkName;
    }

    public String getTskProjectGuid() {
        return tskProjectGuid;
    }

    public String getTskProjectName() {
        return tskProjectName;
    }

    public String getTskPtyGuid() {
        return tskPtyGuid;
    }

    public String getTskPtyName() {
        return tskPtyName;
    }

    public String getTskRemark() {
        return tskRemark;
    }

    public String getTskStartTime() {
        return tskStartTime;
    }

    public void setTskAddTime(String tskAddTime) {
        this.tskAddTime = tskAddTime;
    }

    public void setTskAutoId(Integer tskAutoId) {
        this.tskAutoId = tskAutoId;
    }

    public void setTskCode(String tskCode) {
        this.tskCode = tskCode;
    }

    public void setTskComGuid(String tskComGuid) {
        this.tskComGuid = tskComGuid;
    }

    /**
     * Stores whatever Integer it is given, null included; no range is enforced.
     */
    public void setTskComplete(Integer tskComplete) {
        this.tskComplete = tskComplete;
    }

    public void setTskCompleteTime(String tskCompleteTime) {
        this.tskCompleteTime = tskCompleteTime;
    }

    public void setTskDeviceNo(String tskDeviceNo) {
        this.tskDeviceNo = tskDeviceNo;
    }

    public void setTskDeviceNumber(String tskDeviceNumber) {
        this.tskDeviceNumber = tskDeviceNumber;
    }

    public void setTskEmpCnName(String tskEmpCnName) {
        this.tskEmpCnName = tskEmpCnName;
    }

    public void setTskEmpGuid(String tskEmpGuid) {
        this.tskEmpGuid = tskEmpGuid;
    }

    public void setTskEndTime(String tskEndTime) {
        this.tskEndTime = tskEndTime;
    }

    public void setTskGuid(String tskGuid) {
        this.tskGuid = tskGuid;
    }

    public void setTskHasChild(Integer tskHasChild) {
        this.tskHasChild = tskHasChild;
    }

    public void setTskLevel(Integer tskLevel) {
        this.tskLevel = tskLevel;
    }

    public void setTskLocation(String tskLocation) {
        this.tskLocation = tskLocation;
    }

    public void setTskParentGuid(String tskParentGuid) {
        this.tskParentGuid = tskParentGuid;
    }

    public void setTskParentId(Integer tskParentId) {
        this.tskParentId = tskParentId;
    }

    public void setTskPeDoCycle(String tskPeDoCycle) {
        this.tskPeDoCycle = tskPeDoCycle;
    }

    public void setTskPeRepairCycleHour(Integer tskPeRepairCycleHour) {
        this.tskPeRepairCycleHour = tskPeRepairCycleHour;
    }

    public void setTskPedGuid(String tskPedGuid) {
        this.tskPedGuid = tskPedGuid;
    }

    public void setTskPedName(String tskPedName) {
        this.tskPedName = tskPedName;
    }

    public void setTskPedOne(String tskPedOne) {
        this.tskPedOne = tskPedOne;
    }

    public void setTskPedThree(String tskPedThree) {
        this.tskPedThree = tskPedThree;
    }

    public void setTskPedTwo(String tskPedTwo) {
        this.tskPedTwo = tskPedTwo;
    }

    public void setTskPkGuid(String tskPkGuid) {
        this.tskPkGuid = tskPkGuid;
    }

    public void setTskPkName(String tskPkName) {
        this.tskPkName = tskPkName;
    }

    public void setTskProjectGuid(String tskProjectGuid) {
        this.tskProjectGuid = tskProjectGuid;
    }

    public void setTskProjectName(String tskProjectName) {
        this.tskProjectName = tskProjectName;
    }

    public void setTskPtyGuid(String tskPtyGuid) {
        this.tskPtyGuid = tskPtyGuid;
    }

    public void setTskPtyName(String tskPtyName) {
        this.tskPtyName = tskPtyName;
    }

    public void setTskRemark(String tskRemark) {
        this.tskRemark = tskRemark;
    }

    /**
     * Overwrites the text with no check that it precedes tskEndTime; an empty string and null are
     * both stored as given.
     */
    public void setTskStartTime(String tskStartTime) {
        this.tskStartTime = tskStartTime;
    }
}
