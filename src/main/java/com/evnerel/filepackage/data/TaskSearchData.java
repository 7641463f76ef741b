/*
 * Serializable flat row combining task, detail and event fields from one list entry, exposed
 * through getters and setters with no logic. All fields are written when an instance is
 * serialized, since none is transient.
 */
package com.evnerel.filepackage.data;

import java.io.Serializable;

/**
 * One row of a property-round task list: task, detail and event fields side by side.
 */
public class TaskSearchData implements Serializable {
    /**
     * Guid fields are plain strings; nothing here ties tskdGuid to tskGuid or checks either for
     * null.
     */
    private String tskGuid;
    private String tskdGuid;
    /**
     * tskDepGuid and depCnName have getters but no setters, so they keep whatever was set when the
     * object was filled reflectively, or null.
     */
    private String tskDepGuid;
    /**
     * tskDepCnName and depCnName are two separate fields; only tskDepCnName can be changed through
     * this class.
     */
    private String tskDepCnName;
    private String depCnName;
    private String tskBuildingName;
    private String tskFloorGuid;
    private String tskFloorName;
    private String tskProjectGuid;
    private String tskPeGuid;
    private String tskPeName;
    private String tskdPpGuid;
    private String tskdPpName;
    /**
     * Detail state as a string, separate from the Integer completion flag below; neither setter
     * updates the other.
     */
    private String tskdState;
    private String tskdTitle;
    /**
     * Boxed Integer, null when unset; unboxing a null throws NullPointerException.
     */
    private Integer tskdComplete;
    /**
     * peType and peName are held as two independent strings.
     */
    private String peType;
    private String peName;
    /**
     * Kept as raw text with no date parsing; callers that sort or compare times must parse it
     * first.
     */
    private String completeTime;

    public String getTskGuid() {
        return tskGuid;
    }

    public void setTskGuid(String tskGuid) {
        this.tskGuid = tskGuid;
    }

    public String getTskdGuid() {
        return tskdGuid;
    }

    public void setTskdGuid(String tskdGuid) {
        this.tskdGuid = tskdGuid;
    }

    public String getTskDepGuid() {
        return tskDepGuid;
    }

    public String getTskDepCnName() {
        return tskDepCnName;
    }

    public void setTskDepCnName(String tskDepCnName) {
        this.tskDepCnName = tskDepCnName;
    }

    public String getDepCnName() {
        return depCnName;
    }

    public String getTskBuildingName() {
        return tskBuildingName;
    }

    public void setTskBuildingName(String tskBuildingName) {
        this.tskBuildingName = tskBuildingName;
    }

    public void setTskFloorGuid(String tskFloorGuid) {
        this.tskFloorGuid = tskFloorGuid;
    }

    public String getTskFloorName() {
        return tskFloorName;
    }

    public void setTskFloorName(String tskFloorName) {
        this.tskFloorName = tskFloorName;
    }

    public String getTskProjectGuid() {
        return tskProjectGuid;
    }

    public void setTskProjectGuid(String tskProjectGuid) {
        this.tskProjectGuid = tskProjectGuid;
    }

    public String getTskPeGuid() {
        return tskPeGuid;
    }

    public void setTskPeGuid(String tskPeGuid) {
        this.tskPeGuid = tskPeGuid;
    }

    public String getTskPeName() {
        return tskPeName;
    }

    public void setTskPeName(String tskPeName) {
        this.tskPeName = tskPeName;
    }

    public String getTskdPpGuid() {
        return tskdPpGuid;
    }

    public void setTskdPpGuid(String tskdPpGuid) {
        this.tskdPpGuid = tskdPpGuid;
    }

    public String getTskdPpName() {
        return tskdPpName;
    }

    public void setTskdPpName(String tskdPpName) {
        this.tskdPpName = tskdPpName;
    }

    public String getTskdState() {
        return tskdState;
    }

    public void setTskdState(String tskdState) {
        // Plain assignment like every setter here: null is accepted and replaces the previous
        // value.
        this.tskdState = tskdState;
    }

    public String getTskdTitle() {
        return tskdTitle;
    }

    public void setTskdTitle(String tskdTitle) {
        this.tskdTitle = tskdTitle;
    }

    public Integer getTskdComplete() {
        return tskdComplete;
    }

    public void setTskdComplete(Integer tskdComplete) {
        // Accepts any Integer or null; no range is enforced.
        this.tskdComplete = tskdComplete;
    }

    public String getPeType() {
        return peType;
    }

    public void setPeType(String peType) {
        this.peType = peType;
    }

    public String getPeName() {
        return peName;
    }

    public void setPeName(String peName) {
        this.peName = peName;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        // Stored as given, in whatever format the caller supplies.
        this.completeTime = completeTime;
    }
}
