/*
 * Mutable record of ten private fields, each with a plain getter and setter and no other
 * behaviour.
 */
package com.evnerel.filepackage.data;

/**
 * Equipment patrol standard (S_Stand row).
 */
public class SStand {
    /**
     * ssAutoId and ssState are Integer and may be null, so unboxing either unchecked throws
     * NullPointerException.
     */
    private Integer ssAutoId;
    /**
     * equals and hashCode are inherited from Object, so two objects with the same ssGuid are
     * distinct in a HashSet or as map keys. Key collections by this String instead.
     */
    private String ssGuid;
    /**
     * Code, name and title are three independent Strings, and setting one leaves the others
     * unchanged.
     */
    private String ssCode;
    private String ssName;
    private String ssTitle;
    private String ssType;
    private String ssUnit;
    private String ssRemark;
    private Integer ssState;
    /**
     * Timestamp kept as unparsed text.
     */
    private String ssAddTime;

    public Integer getSsAutoId() {
        return ssAutoId;
    }

    /**
     * Setters assign as given, null included.
     */
    public void setSsAutoId(Integer ssAutoId) {
        this.ssAutoId = ssAutoId;
    }

    public String getSsGuid() {
        return ssGuid;
    }

    public void setSsGuid(String ssGuid) {
        this.ssGuid = ssGuid;
    }

    public String getSsCode() {
        return ssCode;
    }

    public void setSsCode(String ssCode) {
        this.ssCode = ssCode;
    }

    public String getSsName() {
        return ssName;
    }

    public void setSsName(String ssName) {
        this.ssName = ssName;
    }

    public String getSsTitle() {
        return ssTitle;
    }

    public void setSsTitle(String ssTitle) {
        this.ssTitle = ssTitle;
    }

    public String getSsType() {
        return ssType;
    }

    public void setSsType(String ssType) {
        this.ssType = ssType;
    }

    public String getSsUnit() {
        return ssUnit;
    }

    public void setSsUnit(String ssUnit) {
        this.ssUnit = ssUnit;
    }

    public String getSsRemark() {
        return ssRemark;
    }

    public void setSsRemark(String ssRemark) {
        this.ssRemark = ssRemark;
    }

    public Integer getSsState() {
        return ssState;
    }

    public void setSsState(Integer ssState) {
        this.ssState = ssState;
    }

    public String getSsAddTime() {
        return ssAddTime;
    }

    public void setSsAddTime(String ssAddTime) {
        this.ssAddTime = ssAddTime;
    }
}
