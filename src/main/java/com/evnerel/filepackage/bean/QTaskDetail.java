/*
 * Carries one task node record: its own Guid, code, title and remark, the Guid of the task it
 * belongs to, a parent record Guid, the node Guid and name, the applicant, times, a completion
 * flag, a state flag and state text. It is a plain Serializable holder whose getters return fields
 * as stored and whose setters store arguments unchecked, so null and any integer pass through.
 */
package com.evnerel.filepackage.bean;

import java.io.Serializable;

public class QTaskDetail implements Serializable{
    /**
     * Dates are plain text; nothing here parses or orders them.
     */
    private String tskdAddTime;//	单据日期	String
    /**
     * Integer fields are boxed so unset values stay null; unboxing a null one throws
     * NullPointerException.
     */
    private Integer tskdAutoId;//	自增主键	int
    private String tskdCode;//	单据编码	String
    /**
     * Kept apart from tskdCompleteTime and from the tskdState text; none of the three is derived
     * from another here.
     */
    private Integer tskdComplete;//	完成状态（1已完成/0未完成）	int
    private String tskdCompleteTime;//	完成时间	String
    private String tskdEmpCnName;//	申请人	String
    private String tskdEmpGuid;//	申请人Guid	String
    private String tskdGuid;//	单据Guid	String
    private Integer tskdIstate;//	状态（1正常，0删除）	int
    /**
     * Holds another record's Guid as text only; no object reference is kept, so following the link
     * means looking the Guid up elsewhere, and nothing stops it naming this record itself.
     */
    private String tskdParentGuid;//	上属单据Guid	String
    private String tskdPpGuid;//	任务节点Guid	String
    private String tskdPpName;//	任务节点Name	String
    private String tskdRemark;//	备注	String
    private String tskdState;//	状态描述	String
    private String tskdTitle;//	任务节点标题	String
    /**
     * Links to a task by Guid string only, not by holding a QTask; QTaskBean is the type that
     * pairs the two objects.
     */
    private String tskdTskGuid;//	任务单Guid	String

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

    public String getTskdEmpGuid() {
        return tskdEmpGuid;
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

    public String getTskdPpGuid() {
        return tskdPpGuid;
    }

    public String getTskdPpName() {
        return tskdPpName;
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

    public void setTskdEmpGuid(String tskdEmpGuid) {
        this.tskdEmpGuid = tskdEmpGuid;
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

    public void setTskdPpGuid(String tskdPpGuid) {
        this.tskdPpGuid = tskdPpGuid;
    }

    public void setTskdPpName(String tskdPpName) {
        this.tskdPpName = tskdPpName;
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

    public void setTskdTskGuid(String tskdTskGuid) {
        this.tskdTskGuid = tskdTskGuid;
    }
}
