package com.evnerel.filepackage.data;

/**
 * Result of accepting one equipment patrol task; respCode "0000" means accepted.
 */
public class STaskReceive {

    private String tskGuid;
    private String respCode;

    public String getTskGuid() {
        return tskGuid;
    }

    public String getRespCode() {
        return respCode;
    }
}
