/*
 * A plain mutable bean holding fourteen String request properties, each with a getter and setter
 * that store and return the value as given, with no validation or defaults. Every field starts
 * null until its setter runs. channelCode, empGuid and tmnNum are protected, so subclasses such as
 * ParentReq can read or assign them directly without the accessors. The other eleven are private
 * and reachable only through the methods below.
 */
package com.evnerel.filepackage.bean.request;

public class GrandParentReq
{
    private String bisChannel;
    /**
     * Protected, like empGuid and tmnNum, so a subclass can set it without calling setChannelCode;
     * both routes write the same field.
     */
    protected String channelCode;
    private String clientVersion;
    protected String empGuid;
    private String imei;
    private String imsi;
    private String keep;
    private String model;
    private String signType;
    private String softwareType;
    private String systemType;
    private String systemVersion;
    protected String tmnNum;
    private String vender;

    /**
     * Each getter returns the stored reference unchanged, so it yields null for any field never
     * set.
     */
    public String getBisChannel() {
        return this.bisChannel;
    }

    public String getChannelCode() {
        return this.channelCode;
    }

    public String getClientVersion() {
        return this.clientVersion;
    }

    public String getEmpGuid() {
        return this.empGuid;
    }

    public String getImei() {
        return this.imei;
    }

    public String getImsi() {
        return this.imsi;
    }

    public String getKeep() {
        return this.keep;
    }

    public String getModel() {
        return this.model;
    }

    public String getSignType() {
        return this.signType;
    }

    public String getSoftwareType() {
        return this.softwareType;
    }

    public String getSystemType() {
        return this.systemType;
    }

    public String getSystemVersion() {
        return this.systemVersion;
    }

    public String getTmnNum() {
        return this.tmnNum;
    }

    public String getVender() {
        return this.vender;
    }

    /**
     * Setters accept null or empty values and overwrite any earlier value; a later call always
     * replaces an earlier one.
     */
    public void setBisChannel(String bisChannel) {
        this.bisChannel = bisChannel;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setEmpGuid(String empGuid) {
        this.empGuid = empGuid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setKeep(String keep) {
        this.keep = keep;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setSoftwareType(String softwareType) {
        this.softwareType = softwareType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setTmnNum(String tmnNum) {
        this.tmnNum = tmnNum;
    }

    public void setVender(String vender) {
        this.vender = vender;
    }
}
