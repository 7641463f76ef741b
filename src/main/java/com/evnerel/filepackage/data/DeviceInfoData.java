/*
 * Parsed reply that extends the base code and message with five lists, one per device table, read
 * through getters only; with no setter or initializer, a list never set stays null.
 */
package com.evnerel.filepackage.data;

import java.util.List;

/**
 * Reply with the device register: devices, their maker, installer, notes and files.
 */
public class DeviceInfoData extends BaseData {

    private List<SDeviceInfo> deviceInfos;
    private List<SDeviceFactoryInfo> factoryInfos;
    private List<SDeviceSetupInfo> setupInfos;
    private List<SDeviceRemark> remarks;
    private List<SDeviceFile> deviceFiles;

    public List<SDeviceInfo> getDeviceInfos() {
        return deviceInfos;
    }

    public List<SDeviceFactoryInfo> getFactoryInfos() {
        return factoryInfos;
    }

    public List<SDeviceSetupInfo> getSetupInfos() {
        return setupInfos;
    }

    public List<SDeviceRemark> getRemarks() {
        return remarks;
    }

    public List<SDeviceFile> getDeviceFiles() {
        return deviceFiles;
    }
}
