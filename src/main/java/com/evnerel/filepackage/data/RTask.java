/*
 * Mutable work-order record of 31 private fields, each with a plain getter and setter and no other
 * behaviour. Several values come in pairs that no code here keeps in step: a String identifier
 * beside an Integer one for the tskPty, tskProject and tskDep fields, and identifier/name pairs in
 * tskMcGuid/tskMcName and their 1 and 2 variants. It is Serializable without a declared
 * serialVersionUID, so the JVM derives one from the fields, and adding or renaming a field makes
 * older serialized copies unreadable.
 */
package com.evnerel.filepackage.data;

import java.io.Serializable;

/**
 * Repair work order (R_Task row).
 */
public class RTask implements Serializable {
    /**
     * Six fields here are Integer rather than int, so each may be null, and unboxing a null one,
     * as in int n = getTskCount(), throws NullPointerException.
     */
    private Integer tskAutoId;
    private String tskCode;
    /**
     * Identifiers are Strings, so compare them with equals, because == compares references and two
     * equal strings from separate parses are distinct objects. equals and hashCode are not
     * overridden, so match or deduplicate orders by this value, not by the objects.
     */
    private String tskGuid;
    private String tskComGuid;
    /**
     * Each identifier/name pair here is set by two independent setters. Changing one leaves the
     * other stale, so set both together.
     */
    private String tskMcGuid;
    private String tskMcName;
    private String tskMcGuid1;
    private String tskMcName1;
    private String tskMcGuid2;
    private String tskMcName2;
    /**
     * This String identifier and the Integer tskPtyAutoId are separate fields, and nothing derives
     * either from the other.
     */
    private String tskPtyGuid;
    private Integer tskPtyAutoId;
    private String tskProjectGuid;
    private Integer tskProjectAutoId;
    private String tskSource;
    private String tskCategory;
    private String tskLocationName;
    private String tskAddr;
    private String tskDevice;
    private String tskDepGuid;
    private Integer tskDepAutoId;
    private String tskDesc;
    private String tskEmpGuid;
    private String tskEmpCnName;
    private String tskRepairUser;
    /**
     * Phone number held as text, so leading zeros and symbols such as + survive. Do not convert it
     * to a number.
     */
    private String tskRepairPhone;
    /**
     * Start, completion and add times are all unparsed text. Ordering them as Strings matches time
     * order only for a fixed-width year-first format.
     */
    private String tskStartTime;
    /**
     * Integer, so null is distinct from any number. Test with Objects.equals(getTskComplete(),
     * value) rather than ==, which compares Integer references and agrees with equals only for
     * cached values from -128 to 127.
     */
    private Integer tskComplete;
    private String tskCompleteTime;
    private String tskAddTime;
    private Integer tskCount;

    public Integer getTskAutoId() {
        return tskAutoId;
    }

    /**
     * Setters store the argument as given, null included, with no validation.
     */
    public void setTskAutoId(Integer tskAutoId) {
        this.tskAutoId = tskAutoId;
    }

    public String getTskCode() {
        return tskCode;
    }

    public void setTskCode(String tskCode) {
        this.tskCode = tskCode;
    }

    public String getTskGuid() {
        return tskGuid;
    }

    public void setTskGuid(String tskGuid) {
        this.tskGuid = tskGuid;
    }

    public String getTskComGuid() {
        return tskComGuid;
    }

    public void setTskComGuid(String tskComGuid) {
        this.tskComGuid = tskComGuid;
    }

    public String getTskMcGuid() {
        return tskMcGuid;
    }

    public void setTskMcGuid(String tskMcGuid) {
        this.tskMcGuid = tskMcGuid;
    }

    public String getTskMcName() {
        return tskMcName;
    }

    public void setTskMcName(String tskMcName) {
        this.tskMcName = tskMcName;
    }

    public String getTskMcGuid1() {
        return tskMcGuid1;
    }

    public void setTskMcGuid1(String tskMcGuid1) {
        this.tskMcGuid1 = tskMcGuid1;
    }

    public String getTskMcName1() {
        return tskMcName1;
    }

    public void setTskMcName1(String tskMcName1) {
        this.tskMcName1 = tskMcName1;
    }

    public String getTskMcGuid2() {
        return tskMcGuid2;
    }

    public void setTskMcGuid2(String tskMcGuid2) {
        this.tskMcGuid2 = tskMcGuid2;
    }

    public String getTskMcName2() {
        return tskMcName2;
    }

    public void setTskMcName2(String tskMcName2) {
        this.tskMcName2 = tskMcName2;
    }

    public String getTskPtyGuid() {
        return tskPtyGuid;
    }

    public void setTskPtyGuid(String tskPtyGuid) {
        this.tskPtyGuid = tskPtyGuid;
    }

    public Integer getTskPtyAutoId() {
        return tskPtyAutoId;
    }

    public void setTskPtyAutoId(Integer tskPtyAutoId) {
        this.tskPtyAutoId = tskPtyAutoId;
    }

    public String getTskProjectGuid() {
        return tskProjectGuid;
    }

    public void setTskProjectGuid(String tskProjectGuid) {
        this.tskProjectGuid = tskProjectGuid;
    }

    public Integer getTskProjectAutoId() {
        return tskProjectAutoId;
    }

    public void setTskProjectAutoId(Integer tskProjectAutoId) {
        this.tskProjectAutoId = tskProjectAutoId;
    }

    public String getTskSource() {
        return tskSource;
    }

    public void setTskSource(String tskSource) {
        this.tskSource = tskSource;
    }

    public String getTskCategory() {
        return tskCategory;
    }

    public void setTskCategory(String tskCategory) {
        this.tskCategory = tskCategory;
    }

    public String getTskLocationName() {
        return tskLocationName;
    }

    public void setTskLocationName(String tskLocationName) {
        this.tskLocationName = tskLocationName;
    }

    public String getTskAddr() {
        return tskAddr;
    }

    public void setTskAddr(String tskAddr) {
        this.tskAddr = tskAddr;
    }

    public String getTskDevice() {
        return tskDevice;
    }

    public void setTskDevice(String tskDevice) {
        this.tskDevice = tskDevice;
    }

    public String getTskDepGuid() {
        return tskDepGuid;
    }

    public void setTskDepGuid(String tskDepGuid) {
        this.tskDepGuid = tskDepGuid;
    }

    public Integer getTskDepAutoId() {
        return tskDepAutoId;
    }

    public void setTskDepAutoId(Integer tskDepAutoId) {
        this.tskDepAutoId = tskDepAutoId;
    }

    public String getTskDesc() {
        return tskDesc;
    }

    public void setTskDesc(String tskDesc) {
        this.tskDesc = tskDesc;
    }

    public String getTskEmpGuid() {
        return tskEmpGuid;
    }

    public void setTskEmpGuid(String tskEmpGuid) {
        this.tskEmpGuid = tskEmpGuid;
    }

    public String getTskEmpCnName() {
        return tskEmpCnName;
    }

    public void setTskEmpCnName(String tskEmpCnName) {
        this.tskEmpCnName = tskEmpCnName;
    }

    public String getTskRepairUser() {
        return tskRepairUser;
    }

    public void setTskRepairUser(String tskRepairUser) {
        this.tskRepairUser = tskRepairUser;
    }

    public String getTskRepairPhone() {
        return tskRepairPhone;
    }

    public void setTskRepairPhone(String tskRepairPhone) {
        this.tskRepairPhone = tskRepairPhone;
    }

    public String getTskStartTime() {
        return tskStartTime;
    }

    public void setTskStartTime(String tskStartTime) {
        this.tskStartTime = tskStartTime;
    }

    public Integer getTskComplete() {
        return tskComplete;
    }

    public void setTskComplete(Integer tskComplete) {
        this.tskComplete = tskComplete;
    }

    public String getTskCompleteTime() {
        return tskCompleteTime;
    }

    public void setTskCompleteTime(String tskCompleteTime) {
        this.tskCompleteTime = tskCompleteTime;
    }

    public String getTskAddTime() {
        return tskAddTime;
    }

    public void setTskAddTime(String tskAddTime) {
        this.tskAddTime = tskAddTime;
    }

    public Integer getTskCount() {
        return tskCount;
    }

    public void setTskCount(Integer tskCount) {
        this.tskCount = tskCount;
    }
}
