/*
 * Holds eleven values in a mutable bean: ten String fields and one Integer, each with a plain
 * getter and setter. The class has only the implicit no-argument constructor, so every field
 * starts null, and no setter checks, trims or copies its argument.
 */
package com.evnerel.filepackage.data;

/**
 * Unlike KExamTopic and the maintenance task types in this package, this class does not implement
 * Serializable. Java object serialization of an instance, or of a graph holding one, therefore
 * throws NotSerializableException.
 */
public class KExamResult {

    private String erAddTime;
    /**
     * Boxed Integer, so it can be null; unboxing a null, as in int id = getErAutoId(), throws
     * NullPointerException.
     */
    private Integer erAutoId;
    private String erEimGuid;
    private String erEimTitle;
    private String erEmpGuid;
    private String erEmpName;
    private String erEtcGuid;
    private String erEtcTitle;
    private String erGuid;
    private String erRemark;
    private String erVal;

    public String getErAddTime() {
        return erAddTime;
    }

    public Integer getErAutoId() {
        return erAutoId;
    }

    public String getErEimGuid() {
        return erEimGuid;
    }

    public String getErEimTitle() {
        return erEimTitle;
    }

    public String getErEmpGuid() {
        return erEmpGuid;
    }

    public String getErEmpName() {
        return erEmpName;
    }

    public String getErEtcGuid() {
        return erEtcGuid;
    }

    public String getErEtcTitle() {
        return erEtcTitle;
    }

    public String getErGuid() {
        return erGuid;
    }

    public String getErRemark() {
        return erRemark;
    }

    public String getErVal() {
        return erVal;
    }

    public void setErAddTime(String erAddTime) {
        this.erAddTime = erAddTime;
    }

    public void setErAutoId(Integer erAutoId) {
        this.erAutoId = erAutoId;
    }

    public void setErEimGuid(String erEimGuid) {
        this.erEimGuid = erEimGuid;
    }

    public void setErEimTitle(String erEimTitle) {
        this.erEimTitle = erEimTitle;
    }

    public void setErEmpGuid(String erEmpGuid) {
        this.erEmpGuid = erEmpGuid;
    }

    public void setErEmpName(String erEmpName) {
        this.erEmpName = erEmpName;
    }

    public void setErEtcGuid(String erEtcGuid) {
        this.erEtcGuid = erEtcGuid;
    }

    public void setErEtcTitle(String erEtcTitle) {
        this.erEtcTitle = erEtcTitle;
    }

    public void setErGuid(String erGuid) {
        this.erGuid = erGuid;
    }

    public void setErRemark(String erRemark) {
        this.erRemark = erRemark;
    }

    /**
     * erVal is kept as text, and nothing here converts it to a number.
     */
    public void setErVal(String erVal) {
        this.erVal = erVal;
    }
}
