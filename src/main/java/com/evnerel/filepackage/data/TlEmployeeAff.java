package com.evnerel.filepackage.data;

import java.io.Serializable;

/**
 * An employee a repair task can be given to. Flag 0 is dispatch, 1 onsite (with its
 * property), 2 area staff.
 */
public class TlEmployeeAff implements Serializable {

    private String eaEmpGuid;
    private String eaEmpName;
    private String eaArea;
    private String eaPtyName;
    private Integer eaFlag;

    public String getEaEmpGuid() {
        return eaEmpGuid;
    }

    public String getEaEmpName() {
        return eaEmpName;
    }

    public String getEaArea() {
        return eaArea;
    }

    public String getEaPtyName() {
        return eaPtyName;
    }

    public Integer getEaFlag() {
        return eaFlag;
    }
}
