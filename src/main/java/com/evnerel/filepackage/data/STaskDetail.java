/*
 * Mutable record of one check point within a task: link identifiers, title, assignee, the allowed
 * range and standard value, state and completion. All of it is held in plain get/set pairs with no
 * logic. Unlike STask and STaskResult it does not implement Serializable, so it cannot travel
 * through Java serialization as it stands.
 */
package com.evnerel.filepackage.data;

/**
 * One check point of an equipment patrol task (S_TaskDetail row).
 */
public class STaskDetail {
    /**
     * Numeric fields are boxed Integers and stay null when no value was given; unboxing a null
     * throws NullPointerException.
     */
    private Integer tskdAutoId;
    private String tskdCode;
    private String tskdGuid;
    /**
     * Link fields such as this are plain strings; nothing here checks that the referenced rows
     * exist.
     */
    private String tskdTskGuid;
    private String tskdPeGuid;
    private String tskdSsGuid;
    private String tskdTitle;
    private String tskdDiGuid;
    private String tskdDiName;
    private String tskdEmpGuid;
    private String tskdEmpCnName;
    /**
     * The parent link is another guid string, and null is accepted as is.
     */
    private String tskdParentGuid;
    /**
     * Limits and the standard value are strings, not numbers, so a range check must parse them
     * first; empty or non-numeric text is stored unchanged and would make such parsing throw.
     */
    private String tskdMinVal;
    private String tskdMaxVal;
    private String tskdStandVal;
    /**
     * Two separate state fields, one String and one Integer; setting either leaves the other
     * unchanged.
     */
    private String tskdState;
    private Integer tskdIstate;
    /**
     * Completion flag and completion time are independent fields, so a caller marking the point
     * done must set both.
     */
    private Integer tskdComplete;
    private String tskdCompleteTime;
    private String tskdAddTime;
    private String tskdRemark;

    public Integer getTskdAutoId() {
        return tskdAutoId;
    }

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

    public String getTskdPeGuid() {
        return tskdPeGuid;
    }

    public void setTskdPeGuid(String tskdPeGuid) {
        this.tskdPeGuid = tskdPeGuid;
    }

    public String getTskdSsGuid() {
        return tskdSsGuid;
    }

    public void setTskdSsGuid(String tskdSsGuid) {
        this.tskdSsGuid = tskdSsGuid;
    }

    public String getTskdTitle() {
        return tskdTitle;
    }

    public void setTskdTitle(String tskdTitle) {
        this.tskdTitle = tskdTitle;
    }

    public String getTskdDiGuid() {
        return tskdDiGuid;
    }

    public void setTskdDiGuid(String tskdDiGuid) {
        this.tskdDiGuid = tskdDiGuid;
    }

    public String getTskdDiName() {
        return tskdDiName;
    }

    public void setTskdDiName(String tskdDiName) {
        this.tskdDiName = tskdDiName;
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

    public String getTskdParentGuid() {
        return tskdParentGuid;
    }

    public void setTskdParentGuid(String tskdParentGuid) {
        this.tskdParentGuid = tskdParentGuid;
    }

    public String getTskdMinVal() {
        return tskdMinVal;
    }

    public void setTskdMinVal(String tskdMinVal) {
        // Stores the text as given; nothing checks that it is not above the maximum.
        this.tskdMinVal = tskdMinVal;
    }

    public String getTskdMaxVal() {
        return tskdMaxVal;
    }

    public void setTskdMaxVal(String tskdMaxVal) {
        this.tskdMaxVal = tskdMaxVal;
    }

    public String getTskdStandVal() {
        return tskdStandVal;
    }

    public void setTskdStandVal(String tskdStandVal) {
        this.tskdStandVal = tskdStandVal;
    }

    public String getTskdState() {
        return tskdState;
    }

    public void setTskdState(String tskdState) {
        // Plain assignment like every setter here: null is accepted and the previous value is
        // replaced.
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
