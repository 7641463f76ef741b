/*
 * Holds six String values, with a getter for each and a setter for every field except dsiDiGuid.
 * Its layout matches SDeviceFactoryInfo field for field under the dsi prefix.
 */
package com.evnerel.filepackage.data;

/**
 * Installer contact and warranty dates of one device (dsiDiGuid).
 */
public class SDeviceSetupInfo {

    /**
     * Has no setter and is never assigned in the class, so it stays as filled, or null.
     */
    private String dsiDiGuid;
    private String dsiComName;
    private String dsiLinkMan;
    private String dsiPhone;
    /**
     * Both dates are unparsed text, so parse them before any range or order check.
     */
    private String dsiRepairStarDate;
    private String dsiRepairEndDate;

    public String getDsiDiGuid() {
        return dsiDiGuid;
    }

    public String getDsiComName() {
        return dsiComName;
    }

    public String getDsiLinkMan() {
        return dsiLinkMan;
    }

    public String getDsiPhone() {
        return dsiPhone;
    }

    public String getDsiRepairStarDate() {
        return dsiRepairStarDate;
    }

    public String getDsiRepairEndDate() {
        return dsiRepairEndDate;
    }

    /**
     * Setters assign as given, null included.
     */
    public void setDsiComName(String dsiComName) {
        this.dsiComName = dsiComName;
    }

    public void setDsiLinkMan(String dsiLinkMan) {
        this.dsiLinkMan = dsiLinkMan;
    }

    public void setDsiPhone(String dsiPhone) {
        this.dsiPhone = dsiPhone;
    }

    public void setDsiRepairStarDate(String dsiRepairStarDate) {
        this.dsiRepairStarDate = dsiRepairStarDate;
    }

    public void setDsiRepairEndDate(String dsiRepairEndDate) {
        this.dsiRepairEndDate = dsiRepairEndDate;
    }
}
