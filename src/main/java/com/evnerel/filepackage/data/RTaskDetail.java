/*
 * Mutable record of nineteen private fields, with a plain getter and setter for each and no other
 * behaviour. Unlike RTask it is not Serializable, so writing an object graph that reaches one with
 * ObjectOutputStream throws NotSerializableException.
 */
package com.evnerel.filepackage.data;

/**
 * One assignee's part of a repair work order (R_TaskDetail row).
 */
public class RTaskDetail {
    /**
     * Four fields are Integer rather than int and may be null, and unboxing a null, as in int id =
     * getTskdAutoId(), throws NullPointerException.
     */
    private Integer tskdAutoId;
    private String tskdCode;
    private String tskdGuid;
    /**
     * Held only as a String, with no object reference, so compare it with equals, not ==.
     */
    private String tskdTskGuid;
    /**
     * Ends in a capital ID, unlike tskdAutoId, and the accessors follow that spelling. Any code
     * that addresses the field or property by name must use it exactly.
     */
    private Integer tskdTskAutoID;
    private String tskdDesc;
    /**
     * This pair and the one suffixed 1 are four independent fields. Setting a name does not update
     * its identifier, so change both of a pair together.
     */
    private String tskdEmpGuid;
    private String tskdEmpCnName;
    private String tskdEmpGuid1;
    private String tskdEmpCnName1;
    private String tskdParentGuid;
    /**
     * State is held twice, as this String and as the Integer tskdIstate. Nothing here derives one
     * from the other, so a caller updating one has to set the other too.
     */
    private String tskdState;
    private Integer tskdIstate;
    private Integer tskdComplete;
    private String tskdFromEmpGuid;
    private String tskdFromEmpCnName;
    /**
     * Completion and add times are unparsed text. String order equals time order only for a
     * fixed-width year-first format.
     */
    private String tskdCompleteTime;
    private String tskdAddTime;
    private String tskdRemark;

    public Integer getTskdAutoId() {
        return tskdAutoId;
    }

    /**
     * Setters assign the argument as given, null included. equals and hashCode are inherited from
     * Object, so two objects with the same tskdGuid are distinct in sets and maps.
     */
    public void setTskdAutoId(Integer tskdAutoId) {
        this.tskdAutoId = tskdAutoId;
    }

    public String getTskdCode() {
        return tskdCode;
    }

    public void setTskdCode(String tskdCode) {
        this.tskdCode = tskdCode;
    }

    public String getTskdGuid() {
        return tskdGuid;
    }

    public void setTskdGuid(String tskdGuid) {
        this.tskdGuid = tskdGuid;
    }

    public String getTskdTskGuid() {
        return tskdTskGuid;
    }

    public void setTskdTskGuid(String tskdTskGuid) {
        this.tskdTskGuid = tskdTskGuid;
    }

    public Integer getTskdTskAutoID() {
        return tskdTskAutoID;
    }

    public void setTskdTskAutoID(Integer tskdTskAutoID) {
        this.tskdTskAutoID = tskdTskAutoID;
    }

    public String getTskdDesc() {
        return tskdDesc;
    }

    public void setTskdDesc(String tskdDesc) {
        this.tskdDesc = tskdDesc;
    }

    public String getTskdEmpGuid() {
        return tskdEmpGuid;
    }

    public void setTskdEmpGuid(String tskdEmpGuid) {
        this.tskdEmpGuid = tskdEmpGuid;
    }

    public String getTskdEmpCnName() {
        return tskdEmpCnName;
    }

    public void setTskdEmpCnName(String tskdEmpCnName) {
        this.tskdEmpCnName = tskdEmpCnName;
    }

    public String getTskdEmpGuid1() {
        return tskdEmpGuid1;
    }

    public void setTskdEmpGuid1(String tskdEmpGuid1) {
        this.tskdEmpGuid1 = tskdEmpGuid1;
    }

    public String getTskdEmpCnName1() {
        return tskdEmpCnName1;
    }

    public void setTskdEmpCnName1(String tskdEmpCnName1) {
        this.tskdEmpCnName1 = tskdEmpCnName1;
    }

    public String getTskdParentGuid() {
        return tskdParentGuid;
    }

    public void setTskdParentGuid(String tskdParentGuid) {
        this.tskdParentGuid = tskdParentGuid;
    }

    public String getTskdState() {
        return tskdState;
    }

    public void setTskdState(String tskdState) {
        this.tskdState = tskdState;
    }

    public Integer getTskdIstate() {
        return tskdIstate;
    }

    public void setTskdIstate(Integer tskdIstate) {
        this.tskdIstate = tskdIstate;
    }

    public Integer getTskdComplete() {
        return tskdComplete;
    }

    public void setTskdComplete(Integer tskdComplete) {
        this.tskdComplete = tskdComplete;
    }

    public String getTskdFromEmpGuid() {
        return tskdFromEmpGuid;
    }

    public void setTskdFromEmpGuid(String tskdFromEmpGuid) {
        this.tskdFromEmpGuid = tskdFromEmpGuid;
    }

    public String getTskdFromEmpCnName() {
        return tskdFromEmpCnName;
    }

    public void setTskdFromEmpCnName(String tskdFromEmpCnName) {
        this.tskdFromEmpCnName = tskdFromEmpCnName;
    }

    public String getTskdCompleteTime() {
        return tskdCompleteTime;
    }

    public void setTskdCompleteTime(String tskdCompleteTime) {
        this.tskdCompleteTime = tskdCompleteTime;
    }

    public String getTskdAddTime() {
        return tskdAddTime;
    }

    public void setTskdAddTime(String tskdAddTime) {
        this.tskdAddTime = tskdAddTime;
    }

    public String getTskdRemark() {
        return tskdRemark;
    }

    public void setTskdRemark(String tskdRemark) {
        this.tskdRemark = tskdRemark;
    }
}
