/*
 * Records one employee's link to a task: the employee's Guid and name, the task and task node
 * Guids, a remark, a rating, a type code and a creation time. It is a plain holder whose setters
 * store arguments unchecked, and it is not Serializable.
 */
package com.evnerel.filepackage.bean;

public class RTaskRepairUser {
    private String truAddTime;//	创建时间	String
    /**
     * Boxed so unset values stay null; unboxing a null one throws NullPointerException.
     */
    private Integer truAuto;//	自增主键	int
    private String truEmpCnName;//	员工中文名	String
    private String truEmpGuid;//	员工Guid	String

    private String truGuid;//	主键Guid	String
    private String truRemark;
    private String truTskGuid;//	维修单Guid	String
    /**
     * An Integer here, while RepairUserBean keeps its rating as a String.
     */
    private Integer truTskRate;//	满意度	Integer
    /**
     * A String, so its codes must be compared as text, as in "0".equals(value); comparing with the
     * Integer 0 never matches.
     */
    private String truTskType;//	0是主任务,1是接收任务

    private String truTskdGuid;//	任务节点Guid	String

    public String getTruAddTime() {
        return truAddTime;
    }

    public Integer getTruAuto() {
        return truAuto;
    }

    public String getTruEmpCnName() {
        return truEmpCnName;
    }

    public String getTruEmpGuid() {
        return truEmpGuid;
    }

    public String getTruGuid() {
        return truGuid;
    }

    public String getTruRemark() {
        return truRemark;
    }

    public String getTruTskGuid() {
        return truTskGuid;
    }

    public Integer getTruTskRate() {
        return truTskRate;
    }

    public String getTruTskType() {
        return truTskType;
    }

    public String getTruTskdGuid() {
        return truTskdGuid;
    }

    public void setTruAddTime(String truAddTime) {
        this.truAddTime = truAddTime;
    }

    public void setTruAuto(Integer truAuto) {
        this.truAuto = truAuto;
    }

    public void setTruEmpCnName(String truEmpCnName) {
        this.truEmpCnName = truEmpCnName;
    }

    public void setTruEmpGuid(String truEmpGuid) {
        this.truEmpGuid = truEmpGuid;
    }

    public void setTruGuid(String truGuid) {
        this.truGuid = truGuid;
    }

    public void setTruRemark(String truRemark) {
        this.truRemark = truRemark;
    }

    public void setTruTskGuid(String truTskGuid) {
        this.truTskGuid = truTskGuid;
    }

    public void setTruTskRate(Integer truTskRate) {
        this.truTskRate = truTskRate;
    }

    public void setTruTskType(String truTskType) {
        this.truTskType = truTskType;
    }

    public void setTruTskdGuid(String truTskdGuid) {
        this.truTskdGuid = truTskdGuid;
    }
}
