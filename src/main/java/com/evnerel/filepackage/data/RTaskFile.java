/*
 * Mutable record of nine private fields, each with a plain getter and setter and no logic.
 * SDeviceFile extends it, so any field or accessor change here reaches that class too.
 */
package com.evnerel.filepackage.data;

/**
 * Attachment of a work order (R_TaskFile row); tfGroupGuid links it to its task or detail.
 */
public class RTaskFile {
    /**
     * The only Integer field. It is null when unset, so null-check it before unboxing.
     */
    private Integer tfAutoId;
    private String tfGuid;
    private String tfGroupGuid;
    /**
     * Path and URL are separate Strings, and nothing here builds one from the other, so updating
     * one leaves the other unchanged.
     */
    private String tfPath;
    private String tfFileName;
    /**
     * Timestamp as unparsed text.
     */
    private String tfAddTime;
    private String tfFrom;
    private String tfType;
    private String tfUrl;

    public Integer getTfAutoId() {
        return tfAutoId;
    }

    /**
     * Setters store the value as given, without checks.
     */
    public void setTfAutoId(Integer tfAutoId) {
        this.tfAutoId = tfAutoId;
    }

    public String getTfGuid() {
        return tfGuid;
    }

    public void setTfGuid(String tfGuid) {
        this.tfGuid = tfGuid;
    }

    public String getTfGroupGuid() {
        return tfGroupGuid;
    }

    public void setTfGroupGuid(String tfGroupGuid) {
        this.tfGroupGuid = tfGroupGuid;
    }

    public String getTfPath() {
        return tfPath;
    }

    public void setTfPath(String tfPath) {
        this.tfPath = tfPath;
    }

    public String getTfFileName() {
        return tfFileName;
    }

    public void setTfFileName(String tfFileName) {
        this.tfFileName = tfFileName;
    }

    public String getTfAddTime() {
        return tfAddTime;
    }

    public void setTfAddTime(String tfAddTime) {
        this.tfAddTime = tfAddTime;
    }

    public String getTfFrom() {
        return tfFrom;
    }

    public void setTfFrom(String tfFrom) {
        this.tfFrom = tfFrom;
    }

    public String getTfType() {
        return tfType;
    }

    public void setTfType(String tfType) {
        this.tfType = tfType;
    }

    public String getTfUrl() {
        return tfUrl;
    }

    public void setTfUrl(String tfUrl) {
        this.tfUrl = tfUrl;
    }
}
