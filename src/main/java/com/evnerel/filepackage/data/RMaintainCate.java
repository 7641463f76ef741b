/*
 * Mutable record of eleven private fields, each with a plain getter and setter and no other logic.
 * Setters store the argument as given, null included, without checks.
 */
package com.evnerel.filepackage.data;

/**
 * Repair/maintenance category (R_Maintain_Cate row), filled by Gson from the base-data reply.
 */
public class RMaintainCate {
    /**
     * Six fields here are Integer rather than int, so any of them may be null, and unboxing a
     * null, as in int id = getMcAutoId(), throws NullPointerException.
     */
    private Integer mcAutoId;
    /**
     * Neither equals nor hashCode is overridden, so two objects with the same mcGuid count as
     * different in a HashSet. Key maps by getMcGuid() instead.
     */
    private String mcGuid;
    private String mcCateName;
    private Integer mcParentId;
    /**
     * To sort by this, use Comparator.comparing(RMaintainCate::getMcSort,
     * Comparator.nullsLast(Comparator.naturalOrder())). The natural comparator alone throws on a
     * null value.
     */
    private Integer mcSort;
    private Integer mcOddNumber;
    private Integer mcFinishHour;
    private String mcStandard;
    private Integer mcState;
    /**
     * Both timestamps are plain text, and nothing here parses or compares them.
     */
    private String mcAddTime;
    private String mcModTime;

    public Integer getMcAutoId() {
        return mcAutoId;
    }

    public void setMcAutoId(Integer mcAutoId) {
        this.mcAutoId = mcAutoId;
    }

    public String getMcGuid() {
        return mcGuid;
    }

    public void setMcGuid(String mcGuid) {
        this.mcGuid = mcGuid;
    }

    public String getMcCateName() {
        return mcCateName;
    }

    public void setMcCateName(String mcCateName) {
        this.mcCateName = mcCateName;
    }

    public Integer getMcParentId() {
        return mcParentId;
    }

    public void setMcParentId(Integer mcParentId) {
        this.mcParentId = mcParentId;
    }

    public Integer getMcSort() {
        return mcSort;
    }

    public void setMcSort(Integer mcSort) {
        this.mcSort = mcSort;
    }

    public Integer getMcOddNumber() {
        return mcOddNumber;
    }

    public void setMcOddNumber(Integer mcOddNumber) {
        this.mcOddNumber = mcOddNumber;
    }

    public Integer getMcFinishHour() {
        return mcFinishHour;
    }

    public void setMcFinishHour(Integer mcFinishHour) {
        this.mcFinishHour = mcFinishHour;
    }

    public String getMcStandard() {
        return mcStandard;
    }

    public void setMcStandard(String mcStandard) {
        this.mcStandard = mcStandard;
    }

    public Integer getMcState() {
        return mcState;
    }

    public void setMcState(Integer mcState) {
        this.mcState = mcState;
    }

    public String getMcAddTime() {
        return mcAddTime;
    }

    public void setMcAddTime(String mcAddTime) {
        this.mcAddTime = mcAddTime;
    }

    public String getMcModTime() {
        return mcModTime;
    }

    public void setMcModTime(String mcModTime) {
        this.mcModTime = mcModTime;
    }
}
