package com.evnerel.filepackage.data;

import java.util.List;

/**
 * Reply listing the employees a repair task can be given to.
 */
public class TaskPaidUserRsp extends BaseData {

    private List<TlEmployeeAff> employeeAffs;

    public List<TlEmployeeAff> getEmployeeAffs() {
        return employeeAffs;
    }
}
