/*
 * Mutable, serializable record of one recorded value: identifiers tying it to a task and detail,
 * the value and unit, state, handling fields and the two limits. All of it is held in get/set
 * pairs with no logic. Since no field is transient, maxVal and minVal are written along with the
 * rest when an instance is serialized.
 */
package com.evnerel.filepackage.data;

import java.io.Serializable;

/**
 * Recorded value of one stand item in an equipment patrol task (S_Task_Result row); maxVal and minVal are
 * the limits copied from the detail and are not stored.
 */
public class STaskResult implements Serializable {
    /**
     * Boxed Integers, as are trState and trDealState, stay null when unset; unboxing them into int
     * throws NullPointerException.
     */
    private Integer trAutoId;
    private String trGuid;
    private String trTskdGuid;
    private String trTskGuid;
    private String trTskName;
    private String trSsiGuid;
    private String trSsGuid;
    private String trTitle;
    /**
     * Stored as text; ValueWatcher sets it after every edit to the field's whole content, so it
     * can hold partial or empty input until typing ends.
     */
    private String trValue;
    private String trUnit;
    private Integer trState;
    private String trAddTime;
    /**
     * Handling result, state, employee and time form a separate group; each setter changes only
     * its own field.
     */
    private String trDealResult;
    private Integer trDealState;
    private String trDealEmpGuid;
    private String trDealEmpName;
    private String trDealTime;
    /**
     * Kept as a separate string beside trValue; setting one never changes the other.
     */
    private String trOrgVal;
    private String trMcGuid;
    private String trAddr;
    /**
     * Limits are strings; comparing trValue against them requires parsing all three, and empty or
     * non-numeric text makes that parsing throw.
     */
    private String maxVal;
    private String minVal;

    public Integer getTrAutoId() {
        return trAutoId;
    }

    public void setTrAutoId(Integer trAutoId) {
        this.trAutoId = trAutoId;
    }

    public String getTrGuid() {
        return trGuid;
    }

    public void setTrGuid(String trGuid) {
        this.trGuid = trGuid;
    }

    public String getTrTskdGuid() {
        return trTskdGuid;
    }

    public void setTrTskdGuid(String trTskdGuid) {
        this.trTskdGuid = trTskdGuid;
    }

    public String getTrTskGuid() {
        return trTskGuid;
    }

    public void setTrTskGuid(String trTskGuid) {
        this.trTskGuid = trTskGuid;
    }

    public String getTrTskName() {
        return trTskName;
    }

    public void setTrTskName(String trTskName) {
        this.trTskName = trTskName;
    }

    public String getTrSsiGuid() {
        return trSsiGuid;
    }

    public void setTrSsiGuid(String trSsiGuid) {
        this.trSsiGuid = trSsiGuid;
    }

    public String getTrSsGuid() {
        return trSsGuid;
    }

    public void setTrSsGuid(String trSsGuid) {
        this.trSsGuid = trSsGuid;
    }

    public String getTrTitle() {
        return trTitle;
    }

    public void setTrTitle(String trTitle) {
        this.trTitle = trTitle;
    }

    public String getTrValue() {
        return trValue;
    }

    /**
     * Plain assignment with no trimming or validation; null and empty strings are stored as given.
     */
    public void setTrValue(String trValue) {
        this.trValue = trValue;
    }

    public String getTrUnit() {
        return trUnit;
    }

    public void setTrUnit(String trUnit) {
        this.trUnit = trUnit;
    }

    public Integer getTrState() {
        return trState;
    }

    public void setTrState(Integer trState) {
        this.trState = trState;
    }

    public String getTrAddTime() {
        return trAddTime;
    }

    public void setTrAddTime(String trAddTime) {
        this.trAddTime = trAddTime;
    }

    public String getTrDealResult() {
        return trDealResult;
    }

    public void setTrDealResult(String trDealResult) {
        this.trDealResult = trDealResult;
    }

    public Integer getTrDealState() {
        return trDealState;
    }

    public void setTrDealState(Integer trDealState) {
        this.trDealState = trDealState;
    }

    public String getTrDealEmpGuid() {
        return trDealEmpGuid;
    }

    public void setTrDealEmpGuid(String trDealEmpGuid) {
        this.trDealEmpGuid = trDealEmpGuid;
    }

    public String getTrDealEmpName() {
        return trDealEmpName;
    }

    public void setTrDealEmpName(String trDealEmpName) {
        this.trDealEmpName = trDealEmpName;
    }

    public String getTrDealTime() {
        return trDealTime;
    }

    public void setTrDealTime(String trDealTime) {
        this.trDealTime = trDealTime;
    }

    public String getTrOrgVal() {
        return trOrgVal;
    }

    public void setTrOrgVal(String trOrgVal) {
        this.trOrgVal = trOrgVal;
    }

    public String getTrMcGuid() {
        return trMcGuid;
    }

    public void setTrMcGuid(String trMcGuid) {
        this.trMcGuid = trMcGuid;
    }

    public String getTrAddr() {
        return trAddr;
    }

    public void setTrAddr(String trAddr) {
        this.trAddr = trAddr;
    }

    public String getMaxVal() {
        return maxVal;
    }

    /**
     * Holds whatever limit text the caller passes in; nothing here keeps it in step with a detail
     * afterwards.
     */
    public void setMaxVal(String maxVal) {
        this.maxVal = maxVal;
    }

    public String getMinVal() {
        return minVal;
    }

    public void setMinVal(String minVal) {
        // Like setMaxVal, there is no check that the minimum is not above the maximum.
        this.minVal = minVal;
    }
}
