package com.evnerel.filepackage.data;

/**
 * Reply with the user's sign-in state, time and signed-in property.
 */
public class GetEmpOnJobRsp extends BaseData {

    private Integer onJob;
    private String signTime;
    private String signPtyGuid;

    public Integer getOnJob() {
        return onJob;
    }

    public String getSignTime() {
        return signTime;
    }

    public String getSignPtyGuid() {
        return signPtyGuid;
    }
}
