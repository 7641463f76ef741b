package com.evnerel.filepackage.data;

/**
 * Device attachment (S_Device_File row): a task-file record with a title and remark.
 */
public class SDeviceFile extends RTaskFile {
    private String tfTitle;
    private String tfRemark;

    public String getTfTitle() {
        return tfTitle;
    }

    public String getTfRemark() {
        return tfRemark;
    }
}
