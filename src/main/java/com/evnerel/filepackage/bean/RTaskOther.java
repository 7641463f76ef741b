/*
 * Carries the extra record attached to a task node: work description, comments, remark, labour and
 * material fees, work time, a timeout flag, a satisfaction value, completion and state flags, and
 * Guids for itself and its task records. It is a plain holder with unchecked getters and setters
 * and, unlike QTask and QTaskDetail, does not implement Serializable.
 */
package com.evnerel.filepackage.bean;

public class RTaskOther {
    /**
     * The date is text as received; no parsing happens here.
     */
    private String tskoAddTime;//	单据日期	String
    /**
     * Boxed Integer fields stay null when unset; unboxing a null one throws NullPointerException.
     */
    private Integer tskoAutoId;//	自增主键	int
    private String tskoComments;//	单据内容	String
    private Integer tskoComplete;//	完成状态（1已完成/0未完成）	int

    private String tskoDesc;//	工作内容描述	String
    private String tskoGuid;//	主键GUID	String
    /**
     * An Integer, not a boolean, so any number or null can be stored; this class attaches no
     * meaning to the value.
     */
    private Integer tskoIsTimeout;//	是否超时	int
    /**
     * Fees are text, so an amount such as "12.50" is kept exactly and any arithmetic needs the
     * caller to parse it; empty or non-numeric text is stored without complaint.
     */
    private String tskoLabourFee;//	工时费	String
    private String tskoMaterialFee;//	材料费	String

    private String tskoRemark;//	备注	String
    private Integer tskoSatisfaction;//	满意度批示	int
    private Integer tskoState;//	状态（1正常，0删除）	int
    /**
     * This and tskoTskdGuid tie the record to task data by Guid value only; the related objects
     * are not held.
     */
    private String tskoTskGuid;//	单据Guid	String

    private String tskoTskdGuid;//	主单据Guid	String
    /**
     * Hours as text, like the fees: "1.5" stays a string and is never converted here.
     */
    private String tskoWorkTime;//	工作用时（单位小时）	String

    public String getTskoAddTime() {
        return tskoAddTime;
    }

    public Integer getTskoAutoId() {
        return tskoAutoId;
    }

    public String getTskoComments() {
        return tskoComments;
    }

    public Integer getTskoComplete() {
        return tskoComplete;
    }

    public String getTskoDesc() {
        return tskoDesc;
    }

    public String getTskoGuid() {
        return tskoGuid;
    }

    public Integer getTskoIsTimeout() {
        return tskoIsTimeout;
    }

    public String getTskoLabourFee() {
        return tskoLabourFee;
    }

    public String getTskoMaterialFee() {
        return tskoMaterialFee;
    }

    public String getTskoRemark() {
        return tskoRemark;
    }

    public Integer getTskoSatisfaction() {
        return tskoSatisfaction;
    }

    public Integer getTskoState() {
        return tskoState;
    }

    public String getTskoTskGuid() {
        return tskoTskGuid;
    }

    public String getTskoTskdGuid() {
        return tskoTskdGuid;
    }

    public String getTskoWorkTime() {
        return tskoWorkTime;
    }

    public void setTskoAddTime(String tskoAddTime) {
        this.tskoAddTime = tskoAddTime;
    }

    public void setTskoAutoId(Integer tskoAutoId) {
        this.tskoAutoId = tskoAutoId;
    }

    public void setTskoComments(String tskoComments) {
        this.tskoComments = tskoComments;
    }

    public void setTskoComplete(Integer tskoComplete) {
        this.tskoComplete = tskoComplete;
    }

    public void setTskoDesc(String tskoDesc) {
        this.tskoDesc = tskoDesc;
    }

    public void setTskoGuid(String tskoGuid) {
        this.tskoGuid = tskoGuid;
    }

    public void setTskoIsTimeout(Integer tskoIsTimeout) {
        this.tskoIsTimeout = tskoIsTimeout;
    }

    public void setTskoLabourFee(String tskoLabourFee) {
        this.tskoLabourFee = tskoLabourFee;
    }

    public void setTskoMaterialFee(String tskoMaterialFee) {
        this.tskoMaterialFee = tskoMaterialFee;
    }

    public void setTskoRemark(String tskoRemark) {
        this.tskoRemark = tskoRemark;
    }

    public void setTskoSatisfaction(Integer tskoSatisfaction) {
        this.tskoSatisfaction = tskoSatisfaction;
    }

    public void setTskoState(Integer tskoState) {
        this.tskoState = tskoState;
    }

    public void setTskoTskGuid(String tskoTskGuid) {
        this.tskoTskGuid = tskoTskGuid;
    }

    public void setTskoTskdGuid(String tskoTskdGuid) {
        this.tskoTskdGuid = tskoTskdGuid;
    }

    public void setTskoWorkTime(String tskoWorkTime) {
        this.tskoWorkTime = tskoWorkTime;
    }
}
