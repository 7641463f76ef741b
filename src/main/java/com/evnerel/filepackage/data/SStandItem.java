/*
 * Mutable record of seven private fields, each with a plain getter and setter and no logic.
 */
package com.evnerel.filepackage.data;

/**
 * Item of an equipment patrol standard (S_Stand_Item row).
 */
public class SStandItem {
    /**
     * ssiAutoId and ssiState are Integer, so either may be null; null-check before unboxing.
     */
    private Integer ssiAutoId;
    private String ssiGuid;
    /**
     * Only a String is held here, with no object reference. Grouping by it with
     * Collectors.groupingBy(SStandItem::getSsiSsGuid) throws NullPointerException if any item's
     * value is null.
     */
    private String ssiSsGuid;
    private String ssiTitle;
    private Integer ssiState;
    private String ssiRemark;
    /**
     * Timestamp kept as unparsed text.
     */
    private String ssiAddTime;

    public Integer getSsiAutoId() {
        return ssiAutoId;
    }

    /**
     * Setters assign as given, null included.
     */
    public void setSsiAutoId(Integer ssiAutoId) {
        this.ssiAutoId = ssiAutoId;
    }

    public String getSsiGuid() {
        return ssiGuid;
    }

    public void setSsiGuid(String ssiGuid) {
        this.ssiGuid = ssiGuid;
    }

    public String getSsiSsGuid() {
        return ssiSsGuid;
    }

    public void setSsiSsGuid(String ssiSsGuid) {
        this.ssiSsGuid = ssiSsGuid;
    }

    public String getSsiTitle() {
        return ssiTitle;
    }

    public void setSsiTitle(String ssiTitle) {
        this.ssiTitle = ssiTitle;
    }

    public Integer getSsiState() {
        return ssiState;
    }

    public void setSsiState(Integer ssiState) {
        this.ssiState = ssiState;
    }

    public String getSsiRemark() {
        return ssiRemark;
    }

    public void setSsiRemark(String ssiRemark) {
        this.ssiRemark = ssiRemark;
    }

    public String getSsiAddTime() {
        return ssiAddTime;
    }

    public void setSsiAddTime(String ssiAddTime) {
        this.ssiAddTime = ssiAddTime;
    }
}
