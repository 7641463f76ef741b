/*
 * Carries one task record as a plain data holder: Guids and names for the building, floor,
 * project, department, reporter, salesperson and area, plus code, title, type, state text,
 * creation and completion times, and flags for completion and deletion. Every getter returns its
 * field as stored and every setter stores its argument without checking, so null, empty text or
 * any integer passes straight through. It uses default Java serialization, so the set of fields is
 * part of what a serialized copy holds.
 */
package com.evnerel.filepackage.bean;

import java.io.Serializable;

public class QTask implements Serializable {
    /**
     * Times are kept as text exactly as received; nothing here parses, formats or compares them,
     * so any ordering or age check happens in the caller.
     */
    private String tskAddTime;//	任务创建时间	string
    /**
     * Numeric fields are boxed Integer so an unset value stays null instead of becoming 0;
     * unboxing a null one into an int throws NullPointerException.
     */
    private Integer tskAutoId;//	任务自增主键	int
    private String tskBuildingGuid;//	楼栋Guid	string
    private String tskBuildingName;//	楼栋名称	string
    private String tskCode;//	任务编码	string
    /**
     * Nothing links this flag to tskCompleteTime: a record may hold 1 with no time, or a time with
     * 0, depending only on what was set.
     */
    private Integer tskComplete;//	完成状态（1已完成/0未完成）	int
    private String tskCompleteTime;//	完成时间	string
    private String tskDepCnName;//	报修部门名称	string
    private String tskDepGuid;//	报修部门Guid	string
    private String tskEmpCnName;//	报修人真实名称	string
    private String tskEmpGuid;//	报修人	String
    private String tskFloorGuid;//	楼层Guid	string
    private String tskFloorName;//	楼层名称	string
    private String tskGuid;//	任务Guid	string
    /**
     * A deleted task is still an ordinary object here; only this value tells it apart, so callers
     * must test it themselves.
     */
    private Integer tskIstate;//	删除标记（1正常/0删除）	int

    private String tskPeGuid;//	业务员Guid	string
    private String tskPeName;//	业务员名称	string
    private String tskProjectGuid;//	项目Guid	string
    private String tskProjectName;//	项目名称	string
    private String tskPtyGuid;//	报修部门属地Guid	string
    private String tskPtyType;//	报修部门属地名称	string
    private String tskPtyTypeGuid;//	业务属地Guid	string

    /**
     * Held as an Integer, while tskType is a String holding a type Guid; they are separate fields
     * and nothing here keeps them consistent.
     */
    private Integer tskRelationType;//	任务类型（1维修/保养/配送）	int
    /**
     * Free status text, separate from the numeric tskComplete flag; neither is derived from the
     * other.
     */
    private String tskState;//	状态描述	String

    private String tskTitle;//	任务标题	String
    private String tskTsklGuid;//	业务报修类型Guid	String
    private String tskType;//	任务类型（对应类型任务GUID）	String

    public String getTskAddTime() {
        return tskAddTime;
    }

    public Integer getTskAutoId() {
        return tskAutoId;
    }

    public String getTskBuildingGuid() {
        return tskBuildingGuid;
    }

    public String getTskBuildingName() {
        return tskBuildingName;
    }

    public String getTskCode() {
        return tskCode;
    }

    public Integer getTskComplete() {
        return tskComplete;
    }

    public String getTskCompleteTime() {
        return tskCompleteTime;
    }

    public String getTskDepCnName() {
        return tskDepCnName;
    }

    public String getTskDepGuid() {
        return tskDepGuid;
    }

    public String getTskEmpCnName() {
        return tskEmpCnName;
    }

    public String getTskEmpGuid() {
        return tskEmpGuid;
    }

    public String getTskFloorGuid() {
        return tskFloorGuid;
    }

    public String getTskFloorName() {
        return tskFloorName;
    }

    public String getTskGuid() {
        return tskGuid;
    }

    public Integer getTskIstate() {
        return tskIstate;
    }

    public String getTskPeGuid() {
        return tskPeGuid;
    }

    public String getTskPeName() {
        return tskPeName;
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

    public String getTskPtyType() {
        return tskPtyType;
    }

    public String getTskPtyTypeGuid() {
        return tskPtyTypeGuid;
    }

    public Integer getTskRelationType() {
        return tskRelationType;
    }

    public String getTskState() {
        return tskState;
    }

    public String getTskTitle() {
        return tskTitle;
    }

    public String getTskTsklGuid() {
        return tskTsklGuid;
    }

    public String getTskType() {
        return tskType;
    }

    /**
     * Setters return nothing and can be called in any order; a partly filled task is a valid
     * object here.
     */
    public void setTskAddTime(String tskAddTime) {
        this.tskAddTime = tskAddTime;
    }

    /**
     * Accepts null, which puts the id back to unset.
     */
    public void setTskAutoId(Integer tskAutoId) {
        this.tskAutoId = tskAutoId;
    }

    public void setTskBuildingGuid(String tskBuildingGuid) {
        this.tskBuildingGuid = tskBuildingGuid;
    }

    public void setTskBuildingName(String tskBuildingName) {
        this.tskBuildingName = tskBuildingName;
    }

    public void setTskCode(String tskCode) {
        this.tskCode = tskCode;
    }

    public void setTskComplete(Integer tskComplete) {
        this.tskComplete = tskComplete;
    }

    public void setTskCompleteTime(String tskCompleteTime) {
        this.tskCompleteTime = tskCompleteTime;
    }

    public void setTskDepCnName(String tskDepCnName) {
        this.tskDepCnName = tskDepCnName;
    }

    public void setTskDepGuid(String tskDepGuid) {
        this.tskDepGuid = tskDepGuid;
    }

    public void setTskEmpCnName(String tskEmpCnName) {
        this.tskEmpCnName = tskEmpCnName;
    }

    public void setTskEmpGuid(String tskEmpGuid) {
        this.tskEmpGuid = tskEmpGuid;
    }

    public void setTskFloorGuid(String tskFloorGuid) {
        this.tskFloorGuid = tskFloorGuid;
    }

    public void setTskFloorName(String tskFloorName) {
        this.tskFloorName = tskFloorName;
    }

    public void setTskGuid(String tskGuid) {
        this.tskGuid = tskGuid;
    }

    /**
     * Any integer is accepted, not only 1 or 0.
     */
    public void setTskIstate(Integer tskIstate) {
        this.tskIstate = tskIstate;
    }

    public void setTskPeGuid(String tskPeGuid) {
        this.tskPeGuid = tskPeGuid;
    }

    public void setTskPeName(String tskPeName) {
        this.tskPeName = tskPeName;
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

    public void setTskPtyType(String tskPtyType) {
        this.tskPtyType = tskPtyType;
    }

    public void setTskPtyTypeGuid(String tskPtyTypeGuid) {
        this.tskPtyTypeGuid = tskPtyTypeGuid;
    }

    public void setTskRelationType(Integer tskRelationType) {
        this.tskRelationType = tskRelationType;
    }

    public void setTskState(String tskState) {
        this.tskState = tskState;
    }

    public void setTskTitle(String tskTitle) {
        this.tskTitle = tskTitle;
    }

    public void setTskTsklGuid(String tskTsklGuid) {
        this.tskTsklGuid = tskTsklGuid;
    }

    public void setTskType(String tskType) {
        this.tskType = tskType;
    }
}
