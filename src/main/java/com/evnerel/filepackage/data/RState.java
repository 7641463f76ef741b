/*
 * Mutable record of six private fields, with a plain getter and setter for each and nothing else.
 */
package com.evnerel.filepackage.data;

/**
 * Repair task state (R_State row), filled by Gson from the base-data reply.
 */
public class RState {
    private Integer stAutoId;
    /**
     * Equality is object identity, since equals and hashCode are inherited from Object, so match
     * rows by stGuid with String.equals.
     */
    private String stGuid;
    private String stTitle;
    /**
     * Integer, so null when unset. Compare with Objects.equals(getStState(), 1) rather than == on
     * boxed values.
     */
    private Integer stState;
    private String stRemark;
    /**
     * Timestamp kept as unparsed text.
     */
    private String stAddTime;

    public Integer getStAutoId() {
        return stAutoId;
    }

    public void setStAutoId(Integer stAutoId) {
        this.stAutoId = stAutoId;
    }

    public String getStGuid() {
        return stGuid;
    }

    public void setStGuid(String stGuid) {
        this.stGuid = stGuid;
    }

    public String getStTitle() {
        return stTitle;
    }

    public void setStTitle(String stTitle) {
        this.stTitle = stTitle;
    }

    public Integer getStState() {
        return stState;
    }

    public void setStState(Integer stState) {
        this.stState = stState;
    }

    public String getStRemark() {
        return stRemark;
    }

    public void setStRemark(String stRemark) {
        this.stRemark = stRemark;
    }

    public String getStAddTime() {
        return stAddTime;
    }

    public void setStAddTime(String stAddTime) {
        this.stAddTime = stAddTime;
    }
}
