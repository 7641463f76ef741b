/*
 * Holds twelve values in a mutable, Serializable bean: nine Strings and three Integers, each
 * reached only through its own getter and setter, with no validation. Fields start null because
 * the class relies on the implicit no-argument constructor.
 */
package com.evnerel.filepackage.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape.
 * Adding, removing or retyping a field changes that value, and bytes written under the old shape
 * then fail to deserialize with InvalidClassException.
 */
public class KExamTopic implements Serializable {

    private String etcAddTime;
    private Integer etcAutoId;
    private String etcEtGuid;
    private String etcEtTitle;
    private String etcEteGuid;
    private String etcEteTitle;
    private String etcGuid;
    private String etcRemark;
    /**
     * etcScore and etcState are boxed, so null is a legal value. Compare two of them with equals,
     * because == on Integer compares identity and is reliable only for autoboxed values from -128
     * to 127, which the Integer cache shares.
     */
    private Integer etcScore;
    private Integer etcState;
    private String etcTitle;
    private String etcType;

    public String getEtcAddTime() {
        return etcAddTime;
    }

    public Integer getEtcAutoId() {
        return etcAutoId;
    }

    public String getEtcEtGuid() {
        return etcEtGuid;
    }

    public String getEtcEtTitle() {
        return etcEtTitle;
    }

    public String getEtcEteGuid() {
        return etcEteGuid;
    }

    public String getEtcEteTitle() {
        return etcEteTitle;
    }

    public String getEtcGuid() {
        return etcGuid;
    }

    public String getEtcRemark() {
        return etcRemark;
    }

    public Integer getEtcScore() {
        return etcScore;
    }

    public Integer getEtcState() {
        return etcState;
    }

    public String getEtcTitle() {
        return etcTitle;
    }

    public String getEtcType() {
        return etcType;
    }

    public void setEtcAddTime(String etcAddTime) {
        this.etcAddTime = etcAddTime;
    }

    public void setEtcAutoId(Integer etcAutoId) {
        this.etcAutoId = etcAutoId;
    }

    public void setEtcEtGuid(String etcEtGuid) {
        this.etcEtGuid = etcEtGuid;
    }

    public void setEtcEtTitle(String etcEtTitle) {
        this.etcEtTitle = etcEtTitle;
    }

    public void setEtcEteGuid(String etcEteGuid) {
        this.etcEteGuid = etcEteGuid;
    }

    public void setEtcEteTitle(String etcEteTitle) {
        this.etcEteTitle = etcEteTitle;
    }

    public void setEtcGuid(String etcGuid) {
        this.etcGuid = etcGuid;
    }

    public void setEtcRemark(String etcRemark) {
        this.etcRemark = etcRemark;
    }

    public void setEtcScore(Integer etcScore) {
        this.etcScore = etcScore;
    }

    public void setEtcState(Integer etcState) {
        this.etcState = etcState;
    }

    public void setEtcTitle(String etcTitle) {
        this.etcTitle = etcTitle;
    }

    /**
     * etcType is free text; no set of allowed values is enforced.
     */
    public void setEtcType(String etcType) {
        this.etcType = etcType;
    }
}
