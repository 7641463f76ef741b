/*
 * Mutable device record of sixteen private fields, each with a plain getter and setter and no
 * logic. It is Serializable without a declared serialVersionUID, so the JVM derives one from the
 * fields, and adding or renaming a field breaks reading copies serialized before the change.
 */
package com.evnerel.filepackage.data;

import java.io.Serializable;

/**
 * A device of the device register, as downloaded and stored locally.
 */
public class SDeviceInfo implements Serializable {

    /**
     * Identifier as a String. equals and hashCode are inherited from Object, so match devices with
     * getDiGuid().equals(...) rather than by comparing objects.
     */
    private String diGuid;
    private String diProjectGuid;
    private String diProjectName;
    private String diTheirSys;
    private String diDeviceName;
    /**
     * diDeviceNo and diDeviceNumber are two independent fields, and setting one does not change
     * the other.
     */
    private String diDeviceNo;
    private String diDeviceNumber;
    private String diArea;
    private String diInstalSite;
    /**
     * Both dates are unparsed text. Comparing them as Strings matches date order only for a
     * fixed-width year-first format.
     */
    private String diFactoryDate;
    private String diUseDate;
    private String diDeviceModel;
    /**
     * Life and rate are text, not numbers, so parse them before any arithmetic:
     * Double.parseDouble("0.8") parses, but "80%" throws NumberFormatException.
     */
    private String diUsedLife;
    private String diUsedRate;
    private String diDeviceParameter;
    /**
     * The only Integer field. It is null until set, so unboxing it unchecked, as in int n =
     * getDiFileCount(), throws NullPointerException.
     */
    private Integer diFileCount;

    public String getDiGuid() {
        return diGuid;
    }

    public String getDiProjectGuid() {
        return diProjectGuid;
    }

    public String getDiProjectName() {
        return diProjectName;
    }

    public String getDiTheirSys() {
        return diTheirSys;
    }

    public String getDiDeviceName() {
        return diDeviceName;
    }

    public String getDiDeviceNo() {
        return diDeviceNo;
    }

    public String getDiDeviceNumber() {
        return diDeviceNumber;
    }

    public String getDiArea() {
        return diArea;
    }

    public String getDiInstalSite() {
        return diInstalSite;
    }

    public String getDiFactoryDate() {
        return diFactoryDate;
    }

    public String getDiUseDate() {
        return diUseDate;
    }

    public String getDiDeviceModel() {
        return diDeviceModel;
    }

    public String getDiUsedLife() {
        return diUsedLife;
    }

    public String getDiUsedRate() {
        return diUsedRate;
    }

    public String getDiDeviceParameter() {
        return diDeviceParameter;
    }

    public Integer getDiFileCount() {
        return diFileCount;
    }

    /**
     * Setters store the argument as given, null included, with no validation.
     */
    public void setDiGuid(String diGuid) {
        this.diGuid = diGuid;
    }

    public void setDiProjectGuid(String diProjectGuid) {
        this.diProjectGuid = diProjectGuid;
    }

    public void setDiProjectName(String diProjectName) {
        this.diProjectName = diProjectName;
    }

    public void setDiTheirSys(String diTheirSys) {
        this.diTheirSys = diTheirSys;
    }

    public void setDiDeviceName(String diDeviceName) {
        this.diDeviceName = diDeviceName;
    }

    public void setDiDeviceNo(String diDeviceNo) {
        this.diDeviceNo = diDeviceNo;
    }

    public void setDiDeviceNumber(String diDeviceNumber) {
        this.diDeviceNumber = diDeviceNumber;
    }

    public void setDiArea(String diArea) {
        this.diArea = diArea;
    }

    public void setDiInstalSite(String diInstalSite) {
        this.diInstalSite = diInstalSite;
    }

    public void setDiFactoryDate(String diFactoryDate) {
        this.diFactoryDate = diFactoryDate;
    }

    public void setDiUseDate(String diUseDate) {
        this.diUseDate = diUseDate;
    }

    public void setDiDeviceModel(String diDeviceModel) {
        this.diDeviceModel = diDeviceModel;
    }

    public void setDiUsedLife(String diUsedLife) {
        this.diUsedLife = diUsedLife;
    }

    public void setDiUsedRate(String diUsedRate) {
        this.diUsedRate = diUsedRate;
    }

    public void setDiDeviceParameter(String diDeviceParameter) {
        this.diDeviceParameter = diDeviceParameter;
    }

    public void setDiFileCount(Integer diFileCount) {
        this.diFileCount = diFileCount;
    }
}
