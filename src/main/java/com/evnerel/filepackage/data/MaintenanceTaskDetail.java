/*
 * Holds one record of nineteen fields in a mutable, Serializable bean: fifteen Strings and four
 * Integers, each with its own accessor pair and no logic beyond get and set. Several fields come
 * in near-duplicate pairs whose values the class never reconciles, so reading one member of a pair
 * tells the caller nothing about the other.
 */
package com.evnerel.filepackage.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure.
 * MaintenanceReceive and MaintenanceDetail hold lists of this type, so any serialized copy of them
 * depends on this field layout staying the same.
 */
public class MaintenanceTaskDetail implements Serializable {

    private String tskdAddTime;
    private Integer tskdAutoId;
    private String tskdCode;
    /**
     * tskdComplete is boxed, so a null here throws NullPointerException in any arithmetic or int
     * comparison.
     */
    private Integer tskdComplete;
    private String tskdCompleteTime;
    private String tskdEmpCnName;
    /**
     * tskdEmpCnName1 and tskdEmpGuid1 are separate from tskdEmpCnName and tskdEmpGuid; setting one
     * of a pair leaves its twin as it was.
     */
    private String tskdEmpCnName1;
    private String tskdEmpGuid;
    private String tskdEmpGuid1;
    /**
     * tskdFromEmpCnName and tskdFromEmpGuid are stored independently, so a name can be present
     * with no matching guid, or the reverse.
     */
    private String tskdFromEmpCnName;
    private String tskdFromEmpGuid;
    private String tskdGuid;
    /**
     * tskdIstate (Integer) and tskdState (String) are two fields, and nothing converts between
     * them. Setting tskdIstate to 2, for example, leaves getTskdState() returning whatever string
     * it held before, possibly null.
     */
    private Integer tskdIstate;
    private String tskdParentGuid;
    private String tskdRemark;
    private String tskdState;
    private String tskdTitle;
    /**
     * tskdTskAutoId and tskdTskGuid have the same types as MaintenanceTask's tskAutoId and
     * tskGuid, but no code here checks that they match any MaintenanceTask.
     */
    private Integer tskdTskAutoId;
    private String tskdTskGuid;

    public String getTskdAddTime() {
        return tskdAddTime;
    }

    public Integer getTskdAutoId() {
        return tskdAutoId;
    }

    public String getTskdCode() {
        return tskdCode;
    }

    public Integer getTskdComplete() {
        return tskdComplete;
    }

    public String getTskdCompleteTime() {
        return tskdCompleteTime;
    }

    public String getTskdEmpCnName() {
        return tskdEmpCnName;
    }

    public String getTskdEmpCnName1() {
        return tskdEmpCnName1;
    }

    public String getTskdEmpGuid() {
        return tskdEmpGuid;
    }

    public String getTskdEmpGuid1() {
        return tskdEmpGuid1;
    }

    public String getTskdFromEmpCnName() {
        return tskdFromEmpCnName;
    }

    public String getTskdFromEmpGuid() {
        return tskdFromEmpGuid;
    }

    public String getTskdGuid() {
        return tskdGuid;
    }

    public Integer getTskdIstate() {
        return tskdIstate;
    }

    public String getTskdParentGuid() {
        return tskdParentGuid;
    }

    public String getTskdRemark() {
        return tskdRemark;
    }

    public String getTskdState() {
        return tskdState;
    }

    public String getTskdTitle() {
        return tskdTitle;
    }

    public Integer getTskdTskAutoId() {
        return tskdTskAutoId;
    }

    public String getTskdTskGuid() {
        return tskdTskGuid;
    }

    public void setTskdAddTime(String tskdAddTime) {
        this.tskdAddTime = tskdAddTime;
    }

    public void setTskdAutoId(Integer tskdAutoId) {
        this.tskdAutoId = tskdAutoId;
    }

    public void setTskdCode(String tskdCode) {
        this.tskdCode = tskdCode;
    }

    public void setTskdComplete(Integer tskdComplete) {
        this.tskdComplete = tskdComplete;
    }

    public void setTskdCompleteTime(String tskdCompleteTime) {
        this.tskdCompleteTime = tskdCompleteTime;
    }

    public void setTskdEmpCnName(String tskdEmpCnName) {
        this.tskdEmpCnName = tskdEmpCnName;
    }

    public void setTskdEmpCnName1(String tskdEmpCnName1) {
        this.tskdEmpCnName1 = tskdEmpCnName1;
    }

    public void setTskdEmpGuid(String tskdEmpGuid) {
        this.tskdEmpGuid = tskdEmpGuid;
    }

    public void setTskdEmpGuid1(String tskdEmpGuid1) {
        this.tskdEmpGuid1 = tskdEmpGuid1;
    }

    public void setTskdFromEmpCnName(String tskdFromEmpCnName) {
        this.tskdFromEmpCnName = tskdFromEmpCnName;
    }

    public void setTskdFromEmpGuid(String tskdFromEmpGuid) {
        this.tskdFromEmpGuid = tskdFromEmpGuid;
    }

    public void setTskdGuid(String tskdGuid) {
        this.tskdGuid = tskdGuid;
    }

    public void setTskdIstate(Integer tskdIstate) {
        this.tskdIstate = tskdIstate;
    }

    public void setTskdParentGuid(String tskdParentGuid) {
        this.tskdParentGuid = tskdParentGuid;
    }

    public void setTskdRemark(String tskdRemark) {
        this.tskdRemark = tskdRemark;
    }

    public void setTskdState(String tskdState) {
        this.tskdState = tskdState;
    }

    public void setTskdTitle(String tskdTitle) {
        this.tskdTitle = tskdTitle;
    }

    public void setTskdTskAutoId(Integer tskdTskAutoId) {
        this.tskdTskAutoId = tskdTskAutoId;
    }

    public void setTskdTskGuid(String tskdTskGuid) {
        this.tskdTskGuid = tskdTskGuid;
    }
}
