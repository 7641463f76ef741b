/*
 * Holds six String values, with a getter for each and a setter for every field except dfiDiGuid.
 * It mirrors SDeviceSetupInfo's dsi fields one for one.
 */
package com.evnerel.filepackage.data;

/**
 * Maker contact and warranty dates of one device (dfiDiGuid).
 */
public class SDeviceFactoryInfo {

    /**
     * No setter and no assignment in the class, so callers can read this value but not change it
     * through the class's methods.
     */
    private String dfiDiGuid;
    private String dfiComName;
    private String dfiLinkMan;
    private String dfiPhone;
    /**
     * Both dates are unparsed text, so any range check has to parse them first.
     */
    private String dfiRepairStarDate;
    private String dfiRepairEndDate;

    public String getDfiDiGuid() {
        return dfiDiGuid;
    }

    public String getDfiComName() {
        return dfiComName;
    }

    public String getDfiLinkMan() {
        return dfiLinkMan;
    }

    public String getDfiPhone() {
        return dfiPhone;
    }

    public String getDfiRepairStarDate() {
        return dfiRepairStarDate;
    }

    public String getDfiRepairEndDate() {
        return dfiRepairEndDate;
    }

    /**
     * Setters assign as given, null included.
     */
    public void setDfiComName(String dfiComName) {
        this.dfiComName = dfiComName;
    }

    public void setDfiLinkMan(String dfiLinkMan) {
        this.dfiLinkMan = dfiLinkMan;
    }

    public void setDfiPhone(String dfiPhone) {
        this.dfiPhone = dfiPhone;
    }

    public void setDfiRepairStarDate(String dfiRepairStarDate) {
        this.dfiRepairStarDate = dfiRepairStarDate;
    }

    public void setDfiRepairEndDate(String dfiRepairEndDate) {
        this.dfiRepairEndDate = dfiRepairEndDate;
    }
}
