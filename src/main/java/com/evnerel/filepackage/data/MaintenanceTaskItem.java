/*
 * Holds ten fields in a mutable, Serializable bean: eight Strings and two Integers, each with a
 * plain getter and setter, and every one null until set.
 */
package com.evnerel.filepackage.data;

import java.io.Serializable;

/**
 * Default serialization applies, because no serialVersionUID or custom writeObject is declared.
 */
public class MaintenanceTaskItem implements Serializable {

    private String tskiAddTime;
    private Integer tskiAutoId;
    private String tskiGuid;
    /**
     * tskiPsGuid and tskiPsiGuid differ by one letter in name but are separate fields; mixing up
     * their setters silently swaps the two values.
     */
    private String tskiPsGuid;
    private String tskiPsiGuid;
    private String tskiRemark;
    /**
     * tskiResult is text, kept apart from the Integer tskiState; updating one never updates the
     * other.
     */
    private String tskiResult;
    private Integer tskiState;
    private String tskiTitle;
    private String tskiTskGuid;

    public String getTskiAddTime() {
        return tskiAddTime;
    }

    public Integer getTskiAutoId() {
        return tskiAutoId;
    }

    public String getTskiGuid() {
        return tskiGuid;
    }

    public String getTskiPsGuid() {
        return tskiPsGuid;
    }

    public String getTskiPsiGuid() {
        return tskiPsiGuid;
    }

    public String getTskiRemark() {
        return tskiRemark;
    }

    public String getTskiResult() {
        return tskiResult;
    }

    public Integer getTskiState() {
        return tskiState;
    }

    public String getTskiTitle() {
        return tskiTitle;
    }

    public String getTskiTskGuid() {
        return tskiTskGuid;
    }

    public void setTskiAddTime(String tskiAddTime) {
        this.tskiAddTime = tskiAddTime;
    }

    public void setTskiAutoId(Integer tskiAutoId) {
        this.tskiAutoId = tskiAutoId;
    }

    public void setTskiGuid(String tskiGuid) {
        this.tskiGuid = tskiGuid;
    }

    public void setTskiPsGuid(String tskiPsGuid) {
        this.tskiPsGuid = tskiPsGuid;
    }

    public void setTskiPsiGuid(String tskiPsiGuid) {
        this.tskiPsiGuid = tskiPsiGuid;
    }

    public void setTskiRemark(String tskiRemark) {
        this.tskiRemark = tskiRemark;
    }

    public void setTskiResult(String tskiResult) {
        this.tskiResult = tskiResult;
    }

    public void setTskiState(Integer tskiState) {
        this.tskiState = tskiState;
    }

    public void setTskiTitle(String tskiTitle) {
        this.tskiTitle = tskiTitle;
    }

    /**
     * Stores the value as given; no check ties it to the tskGuid of any MaintenanceTask.
     */
    public void setTskiTskGuid(String tskiTskGuid) {
        this.tskiTskGuid = tskiTskGuid;
    }
}
