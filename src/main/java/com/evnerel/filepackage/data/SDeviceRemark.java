/*
 * Holds three Strings. drDiGuid has only a getter, while the two remark fields have both a getter
 * and a setter.
 */
package com.evnerel.filepackage.data;

/**
 * Remarks on one device (drDiGuid).
 */
public class SDeviceRemark {

    /**
     * Nothing in the class assigns this field, so it keeps whatever value filling gave it, or
     * null.
     */
    private String drDiGuid;
    private String drPreDevice;
    private String drDeviceUse;

    public String getDrDiGuid() {
        return drDiGuid;
    }

    public String getDrPreDevice() {
        return drPreDevice;
    }

    public String getDrDeviceUse() {
        return drDeviceUse;
    }

    public void setDrPreDevice(String drPreDevice) {
        this.drPreDevice = drPreDevice;
    }

    public void setDrDeviceUse(String drDeviceUse) {
        this.drDeviceUse = drDeviceUse;
    }
}
